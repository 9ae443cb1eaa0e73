/*
 * Forwards each consumed event to the wrapped function and discards whatever the function returns.
 */
package tortelin

class ConsumerAdapter(val function: (Any?) -> Any?) : Consumer<Any> {
    override fun accept(event: Any) {
        function(event)
    }
}
