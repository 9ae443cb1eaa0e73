/*
 * Coroutine context element that writes and reads a value of type S against a given context.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

interface ValueCodec<S>: CoroutineContext.Element{
  fun write(context: CoroutineContext, value: S)
  fun read(context: CoroutineContext): S
}
