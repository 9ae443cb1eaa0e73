/*
 * Forms an abstract context element that answers to the key g92.a.a and to the companion key a.
 * The companion key casts the element back to qc2. Subclasses must supply Y and may override Z. o
 * wraps each continuation in ke2, and b later casts it back to ke2 to unhook it.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

internal abstract class qc2 : AbstractContextElement(g92.a.a), g92 {

  // Whether Y has to be used for the given context; true by default
  public open fun Z(context: CoroutineContext): Boolean = true

  // Hands the block over to be run for the given context
  public abstract fun Y(context: CoroutineContext, block: Runnable)

  public final override fun <T> o(continuation: f92<in T>): f92<T> =
    ke2<T>(this, continuation)

  public override fun b(continuation: f92<*>) {
    // Detach the reusable cancellable continuation from its parent
    val reusable = (continuation as ke2<*>).h()
    if (reusable != null) {
      (reusable._parentHandle as Releasable2?)?.release()
      reusable._parentHandle = NonDisposableHandle
    }
  }

  /**
   * A TypedKey matches when it is this element's key or its baseKey is. The result is then whatever
   * key.safeCast returns for this, so the companion key gives back this qc2. Any other key matches
   * only if it is g92.a.a itself.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
    if (key is TypedKey<*, *>) {
      (if (this.key === key || key.baseKey === this.key) key.safeCast(this) as CoroutineContext.Element? else null) as E?
    } else {
      (if (g92.a.a === key) this as E else null)
    }

  /**
   * Follows the same matching as get: a match leaves EmptyContext, and any other key returns this
   * context unchanged.
   */
  public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = if (key is TypedKey<*, *>) {
    if ((this.key === key || key.baseKey === this.key) && (key.safeCast(this) as CoroutineContext.Element?) != null) EmptyContext else this
  } else {
    if (g92.a.a === key) EmptyContext else this
  }

  override fun toString(): String = "${this::class.java.simpleName}@${hexHashCode(this)}"

  public companion object a : TypedKey<g92, qc2>(
    g92.a.a,
    { it as? qc2 })
}
