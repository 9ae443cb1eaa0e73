/*
 * Forwards each consumed event to the wrapped function and discards whatever the function returns.
 */
package tortelin

class ConsumerAdapter(val function: (Any?) -> Any?) : m32<Any> {
    override fun c(event: Any) {
        function(event)
    }
}
