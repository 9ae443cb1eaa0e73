/*
 * Adapts a four-argument function by forwarding all arguments unchanged to
 * EditorStateFactory.invoke.
 */
package tortelin

class QuadFunctionAdapter(owner: QuadFunctionOwner) :
    (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ): Any? {
        return EditorStateFactory.invoke(first, second, third, fourth)
    }
}
