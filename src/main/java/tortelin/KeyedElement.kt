/*
 * A context element whose companion object serves as its own lookup key.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

class KeyedElement : AbstractContextElement(Key) {
    companion object Key : CoroutineContext.Key<KeyedElement>
}
