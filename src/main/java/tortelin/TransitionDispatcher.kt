/*
 * Sends each of the five callbacks to its own lambda and skips any callback whose lambda is
 * null.
 */
package tortelin

import androidx.transition.Transition

/** Forwards each transition event to its optional callback. */
class TransitionDispatcher(
    val endAction: ((Transition) -> Unit)?,
    val startAction: ((Transition) -> Unit)?,
    val cancelAction: ((Transition) -> Unit)?,
    val pauseAction: ((Transition) -> Unit)?,
    val resumeAction: ((Transition) -> Unit)?
) : Transition.TransitionListener {
    /**
     * Cancel goes to cancelAction, start to startAction, resume to resumeAction, pause to
     * pauseAction and end to endAction, which is not the constructor's parameter order.
     */
    override fun onTransitionCancel(transition: Transition) {
        cancelAction?.invoke(transition)
    }

    override fun onTransitionStart(transition: Transition) {
        startAction?.invoke(transition)
    }

    override fun onTransitionResume(transition: Transition) {
        resumeAction?.invoke(transition)
    }

    override fun onTransitionPause(transition: Transition) {
        pauseAction?.invoke(transition)
    }

    override fun onTransitionEnd(transition: Transition) {
        endAction?.invoke(transition)
    }
}
