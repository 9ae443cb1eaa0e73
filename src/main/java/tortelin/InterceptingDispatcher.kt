/*
 * Forms an abstract context element that answers to the ContinuationInterceptor key and to its own
 * companion Key, which casts the element back to an InterceptingDispatcher. Subclasses must supply
 * dispatch and may override isDispatchNeeded. interceptContinuation wraps each continuation in a
 * DispatchedContinuation, and releaseInterceptedContinuation later casts it back to unhook it.
 */
package tortelin

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class InterceptingDispatcher : AbstractContextElement(ContinuationInterceptor), ContinuationInterceptor {

  // Whether dispatch has to be used for the given context; true by default
  public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

  // Hands the block over to be run for the given context
  public abstract fun dispatch(context: CoroutineContext, block: Runnable)

  public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
    DispatchedContinuation<T>(this, continuation)

  public override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
    // Detach the reusable cancellable continuation from its parent
    val reusable = (continuation as DispatchedContinuation<*>).reusableContinuation()
    if (reusable != null) {
      (reusable._parentHandle as DisposableHandle?)?.release()
      reusable._parentHandle = NonDisposableHandle
    }
  }

  /**
   * A TypedKey matches when it is this element's key or its baseKey is. The result is then whatever
   * key.safeCast returns for this, so the companion Key gives back this dispatcher. Any other key
   * matches only if it is the ContinuationInterceptor key itself.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
    if (key is TypedKey<*, *>) {
      (if (this.key === key || key.baseKey === this.key) key.safeCast(this) as CoroutineContext.Element? else null) as E?
    } else {
      (if (ContinuationInterceptor.Key === key) this as E else null)
    }

  /**
   * Follows the same matching as get: a match leaves EmptyContext, and any other key returns this
   * context unchanged.
   */
  public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = if (key is TypedKey<*, *>) {
    if ((this.key === key || key.baseKey === this.key) && (key.safeCast(this) as CoroutineContext.Element?) != null) EmptyContext else this
  } else {
    if (ContinuationInterceptor.Key === key) EmptyContext else this
  }

  override fun toString(): String = "${this::class.java.simpleName}@${hexHashCode(this)}"

  public companion object Key : TypedKey<ContinuationInterceptor, InterceptingDispatcher>(
    ContinuationInterceptor.Key,
    { it as? InterceptingDispatcher })
}
