/*
 * Forms an abstract context element that answers to the key g92.a.a and to the companion key a.
 * The companion key casts the element back to qc2. Subclasses must supply Y and may override Z. o
 * wraps each continuation in ke2, and b later casts it back to ke2 to unhook it.
 */
package tortelin

public abstract class qc2 : c92(g92.a.a), g92 {

  // Whether Y has to be used for the given context; true by default
  public open fun Z(context: h92): Boolean = true

  // Hands the block over to be run for the given context
  public abstract fun Y(context: h92, block: Runnable)

  public final override fun <T> o(continuation: f92<in T>): f92<T> =
    ke2<T>(this, continuation)

  public override fun b(continuation: f92<*>) {
    // Detach the reusable cancellable continuation from its parent
    val reusable = (continuation as ke2<*>).h()
    if (reusable != null) {
      (reusable._parentHandle as zc2?)?.e()
      reusable._parentHandle = ud2.m
    }
  }

  /**
   * A d92 key matches when it is this element's key or its a_4 is. The result is then whatever
   * key.b.c returns for this, so the companion key gives back this qc2. Any other key matches only
   * if it is g92.a.a itself.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <E : h92.a> get(key: h92.b<E>): E? =
    if (key is d92<*, *>) {
      (if (this.key === key || key.a_4 === this.key) key.b.c(this) as h92.a? else null) as E?
    } else {
      (if (g92.a.a === key) this as E else null)
    }

  /**
   * Follows the same matching as get: a match leaves j92.m, and any other key returns this context
   * unchanged.
   */
  public override fun minusKey(key: h92.b<*>): h92 = if (key is d92<*, *>) {
    if ((this.key === key || key.a_4 === this.key) && (key.b.c(this) as h92.a?) != null) j92.m else this
  } else {
    if (g92.a.a === key) j92.m else this
  }

  override fun toString(): String = "${this::class.java.simpleName}@${g82.p(this)}"

  public companion object a : d92<g92, qc2>(
    g92.a.a,
    { it as? qc2 })
}
