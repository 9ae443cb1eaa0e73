/*
 * Declares a scope type whose only member is the coroutine context it exposes.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

interface  CoroutineScope {
    public val coroutineContext: CoroutineContext
}
