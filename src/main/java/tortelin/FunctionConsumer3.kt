/*
 * Adapts a Kotlin function to Consumer, discarding its return value.
 */
package tortelin

import io.reactivex.rxjava3.functions.Consumer

class FunctionConsumer3(private val function: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(o: Any?) {
        function.invoke(o)
    }

}
