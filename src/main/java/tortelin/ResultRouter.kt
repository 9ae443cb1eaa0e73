/*
 * Declares result passing by key: handlers are registered per key and values are posted to a key.
 */
package tortelin

interface ResultRouter {
    fun <T> registerResultHandler(key: String, handler: (T) -> Boolean)
    fun <T> setResult(key: String, value: T)
}
