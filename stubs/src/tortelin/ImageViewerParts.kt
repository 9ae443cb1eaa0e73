/*
 * Stand-ins for two parts of the image viewer library (the Stfalcon image viewer is not served)
 * that the app's viewer callbacks name: the viewer view's state its listeners read and set
 * (PageVisibilityListener, ResultSetter, StateProvider), and the transition animator that
 * PreviewLayoutTask moves into the full layout. The viewer dialog stand-in uses neither, so nothing
 * creates them; they hold only the members those callbacks use.
 */
package tortelin

import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.Transition

/** The viewer view: page positions, the picture it opened from, the swipe state. */
class ImageViewer {
    var transitionView: View? = null
    var currentPosition = 0
    var selectedPosition = 0
    var onPageChange: ((Int) -> Unit)? = null
    var swipeDirection: SwipeDirection? = null
    var dismissToBottom = false

    /** Whether a swipe dismissal animates the picture out to the bottom. */
    fun currentState(): Boolean = dismissToBottom
}

/** The open transition: from the picture it opened from (backgroundView) to the full layout. */
class PreviewHolder(val backgroundView: View?, private val root: ViewGroup, val frame: View, val image: View) {
    /** Set while closing. */
    var done = false
    /** Set while the transition runs. */
    var pending = false

    fun contentView(): ViewGroup = root

    fun createAnimation(onEnd: () -> Unit): Transition =
        AutoTransition().setDuration(200).addListener(TransitionDispatcher({ onEnd() }, null, null, null, null))
}
