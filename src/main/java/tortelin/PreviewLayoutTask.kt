/*
 * Runnable that moves a preview holder into its full layout. It schedules the background view to
 * turn invisible after 50 ms and starts the content animation. It then stretches the frame and
 * image to full size with zero margins, applies the given margins to the content view and requests
 * layout.
 */
package tortelin

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.transition.TransitionManager

class PreviewLayoutTask(
    private val view: View,
    private val holder: PreviewHolder,
    private val onEnd: () -> UnitValue,
    private val margins: IntArray
) : Runnable {

    class HideViewRunnable(private val view: View) : Runnable {
        override fun run() {
            view.visibility = View.INVISIBLE
        }
    }

    override fun run() {

        holder.backgroundView?.let { backgroundView ->

            backgroundView.postDelayed(HideViewRunnable(backgroundView), 50)
        }

        TransitionManager.beginDelayedTransition(
            holder.contentView(), holder.createAnimation({
                // onEnd runs only if the holder is not yet done when the animation finishes, and
                // pending is cleared before it runs.
                if (!holder.done) {
                    holder.pending = false
                    onEnd()
                }
            })
        )

        holder.frame.apply {
            ViewUtils.setMargins(this, 0, 0, 0, 0)
            ViewUtils.setSize(this, MATCH_PARENT, MATCH_PARENT)
        }
        holder.image.apply {
            ViewUtils.setMargins(this, 0, 0, 0, 0)
            ViewUtils.setSize(this, MATCH_PARENT, MATCH_PARENT)
        }


        // margins must hold at least four entries, read as indices 0 to 3; a shorter array throws.
        ViewUtils.setMargins(
            holder.contentView(),
            margins.get(0),
            margins.get(1),
            margins.get(2),
            margins.get(3)
        )

        holder.frame.requestLayout()
    }
}
