/*
 * Returns the given element as a CloseableBase, or null when it is of any other type.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

object TypeCastMapper : (CoroutineContext.Element) -> CloseableBase? {

    override fun invoke(p1: CoroutineContext.Element): CloseableBase? = p1 as? CloseableBase
}
