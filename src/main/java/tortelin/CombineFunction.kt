/*
 * Adapts a five-argument Kotlin function to Function5, passing the arguments in order and
 * returning its result.
 */
package tortelin

import io.reactivex.rxjava3.functions.Function5

class CombineFunction(private val function: (Any?, Any?, Any?, Any?, Any?) -> Any?) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun apply(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        return function(p1, p2, p3, p4, p5)
    }
}
