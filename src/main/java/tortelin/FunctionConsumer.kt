/*
 * Adapts a Function1 to Consumer, ignoring the function's return value.
 */
package tortelin

import io.reactivex.rxjava3.functions.Consumer

internal class FunctionConsumer(private val function: Function1<Any?, Any?>) : Consumer<Any?> {
    public override fun accept(t: Any?) {
        function.invoke(t)
    }
}
