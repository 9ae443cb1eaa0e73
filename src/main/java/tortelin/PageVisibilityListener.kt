/*
 * Hides the transition view while the current page is the selected one, shows it otherwise, then
 * forwards the position to onPageChange if set.
 */
package tortelin

import android.view.View

class PageVisibilityListener(
    val viewer: ImageViewer
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        viewer.transitionView?.apply {
            if (viewer.currentPosition == viewer.selectedPosition)
                visibility = View.INVISIBLE
            else
                visibility = View.VISIBLE
        }
        viewer.onPageChange?.also {
            it(position)
        }
    }
}
