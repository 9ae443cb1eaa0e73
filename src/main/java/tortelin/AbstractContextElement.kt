/*
 * Base for coroutine context elements that receive their key through the constructor.
 */
package tortelin

abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
