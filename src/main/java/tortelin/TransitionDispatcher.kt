/*
 * Sends each of the five li.d callbacks to its own lambda and skips any callback whose lambda is
 * null.
 */
package tortelin

/** Forwards each transition event to its optional callback. */
class TransitionDispatcher(
    val endAction: ((li) -> Unit)?,
    val startAction: ((li) -> Unit)?,
    val cancelAction: ((li) -> Unit)?,
    val pauseAction: ((li) -> Unit)?,
    val resumeAction: ((li) -> Unit)?
) : li.d {
    /**
     * a goes to cancelAction, b to startAction, c to resumeAction, d to pauseAction and e to
     * endAction, which is not the constructor's parameter order.
     */
    override fun a(transition: li) {
        cancelAction?.invoke(transition)
    }

    override fun b(transition: li) {
        startAction?.invoke(transition)
    }

    override fun c(transition: li) {
        resumeAction?.invoke(transition)
    }

    override fun d(transition: li) {
        pauseAction?.invoke(transition)
    }

    override fun e(transition: li) {
        endAction?.invoke(transition)
    }
}
