/*
 * Sends one analytics event with its named parameters.
 */
package tortelin

interface Analytics {
    fun track(event: String, vararg params: Pair<String, Any?>)
}
