/*
 * The activity's ResultRouter: carries each dialog's result to the handler registered under its
 * key. The latest handler for a key replaces the earlier one; a result that no handler takes yet
 * is held until one is registered.
 */
package tortelin

class KeyedResultRouter : ResultRouter {

    private val handlers = mutableMapOf<String, (Any?) -> Boolean>()
    private val pending = mutableMapOf<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    override fun <T> registerResultHandler(key: String, handler: (T) -> Boolean) {
        handlers[key] = handler as (Any?) -> Boolean
        if (pending.containsKey(key) && handler(pending[key] as T)) {
            pending.remove(key)
        }
    }

    override fun <T> setResult(key: String, value: T) {
        val handler = handlers[key]
        if (handler == null || !handler(value)) {
            pending[key] = value
        }
    }
}
