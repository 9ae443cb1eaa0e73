/*
 * Stand-in for the image viewer library's dialog (the Stfalcon image viewer is not served): a
 * full-screen dialog that pages through the gallery's images (ImagePagerAdapter on a ViewPager)
 * over its background colour, with the gallery's overlay view on top. With animateOpen, the
 * pictures fade in as the dialog opens.
 */
package tortelin

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

@Suppress("UNCHECKED_CAST")
class ImageViewerDialog(val context: Context, private val state: ImageGalleryState<*>) {

    val dialogHost = DialogHost()

    private val pager = ViewPager(context).apply {
        id = android.R.id.list
        setBackgroundColor(state.backgroundColor)
        adapter = ImagePagerAdapter(context, state.images as List<Any?>, state.imageLoader as ImageLoader<Any?>, true)
    }

    init {
        val root = FrameLayout(context)
        root.addView(pager, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        state.rootView?.let { root.addView(it, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)) }
        dialogHost.dialog.setContentView(root)
        dialogHost.dialog.setOnShowListener {
            if (dialogHost.animateOpen) {
                pager.alpha = 0f
                pager.animate().alpha(1f).setDuration(200).start()
            }
        }
    }

    inner class DialogHost {
        var animateOpen = false
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

        /** The gallery state the viewer shows. */
        val delegate: ImageGalleryState<*> get() = state
    }
}
