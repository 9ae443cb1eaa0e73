/*
 * Hides one view whenever an attached animation finishes, by calling view.hide() from
 * onAnimationEnd.
 */
package tortelin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewOnAnimationEnd(
    private val view: View,
    hasToBeShownBeforeAnimation: Boolean,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.hide()
    }
}
