/*
 * Adapts a Kotlin function to Consumer, discarding its return value.
 */
package tortelin

class FunctionConsumer3(private val function: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(o: Any?) {
        function.invoke(o)
    }

}
