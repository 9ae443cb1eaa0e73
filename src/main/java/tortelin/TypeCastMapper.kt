/*
 * Returns the given element as a CloseableBase, or null when it is of any other type.
 */
package tortelin

object TypeCastMapper : (h92.a) -> CloseableBase? {

    override fun invoke(p1: h92.a): CloseableBase? = p1 as? CloseableBase
}
