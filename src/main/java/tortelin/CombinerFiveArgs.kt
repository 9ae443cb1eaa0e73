/*
 * Rx Function5 that forwards its five values to StateFactory.combine and returns the result.
 */
package tortelin

import io.reactivex.rxjava3.functions.Function5

class CombinerFiveArgs(
    function: EditorEventTag,
    ) : Function5<Any?, Any?, Any?, Any?, Any?, Any> {
    override fun apply(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any {
        return StateFactory.combine(p1, p2, p3, p4, p5)
    }
}
