/*
 * Creates a child job attached to the given handle and fixes its scoped flag once, at
 * construction, by walking up the ancestor chain.
 */
package tortelin

// Job that reports itself as scoped when one of its ancestor jobs is scoped.
class NestedJob(parent: JobHandle) : JobSupport(true), JobHandle {
  /**
   * Kotlin runs init blocks and property initializers in declaration order, so this block runs
   * before nested is computed from the parent handle.
   */
  init {
    attachHandle(parent)
  }

  val nested = isNestedInSupervisor()

  /**
   * Climbs through CancelHandler parent handles until it finds a scoped JobSupport, and returns
   * false at the first non-CancelHandler handle or null job.
   */
  fun isNestedInSupervisor(): Boolean {
    val handle =
      this._parentHandle as? CancelHandler ?: return false
    var ancestor = handle.job as JobSupport? ?: return false
    while (!ancestor.isScopedCoroutine) {
      val parentHandle = ancestor._parentHandle as? CancelHandler ?: return false
      ancestor = parentHandle.job as JobSupport? ?: return false
    }
    return true
  }

  override val isScopedCoroutine: Boolean
    get() = nested

  override fun invoke(cause: Throwable?): Boolean = false

  override fun handlesException(): Boolean = true
}
