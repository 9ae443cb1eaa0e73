/*
 * Builds the toString text for main-thread dispatchers. An instance identical to
 * MainDispatcherHolder.main prints as Dispatchers.Main, and one identical to its immediate prints as Dispatchers.Main.immediate. Any
 * other instance falls back to its class name and hex hash.
 */
package tortelin

import kotlinx.coroutines.CoroutineDispatcher

abstract class MainCoroutineDispatcher : CoroutineDispatcher() {

    abstract val immediate: MainCoroutineDispatcher

    internal fun toStringInternal(): String? {
        val main = MainDispatcherHolder.main
        if (this === main) return "Dispatchers.Main"
        val immediate = try {
            (main.immediate as? MainCoroutineDispatcher)
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) return "Dispatchers.Main.immediate"
        return null
    }

    override fun toString(): String =  toStringInternal() ?: (javaClass.simpleName + "@" + hexHashCode(this))
}
