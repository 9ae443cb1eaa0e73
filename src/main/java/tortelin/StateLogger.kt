/*
 * Logs each accepted value as a new state; any value that is not a SelectableItem throws
 * ClassCastException.
 */
package tortelin

class StateLogger<T> : ValueConsumer<Any> {
    override fun accept(value: Any) {
        Logger.tree.log("New state: ${value as SelectableItem}")
    }

    companion object {
        @JvmField
        val instance = StateLogger<Any>()
    }
}
