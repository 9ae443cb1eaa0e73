/*
 * Forwards each consumed event to the wrapped function and discards whatever the function returns.
 */
package tortelin

import io.reactivex.rxjava3.functions.Consumer

class ConsumerAdapter(val function: (Any?) -> Any?) : Consumer<Any> {
    override fun accept(event: Any) {
        function(event)
    }
}
