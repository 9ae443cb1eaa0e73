/*
 * Routes preview navigation and shows a list of image URIs in a full-screen gallery dialog. All
 * NavHandler calls go to the given router, and the class adds the GalleryNavigator callbacks.
 * openCompletePreview replaces the current screen with a preview. showPictures builds an
 * ImageGalleryState, opens ImageViewerDialog over it and sets up the overlay toolbar, whose back
 * arrow dismisses that dialog.
 */
package tortelin

import android.net.Uri
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.drasaro.tortelin.R

class ImageViewerRouter(
    private val router: NavHandler,
    private val baseFragment: HostFragment
) : NavHandler by router,
    GalleryNavigator {

    private class DismissClickListener(
        private val viewer: ImageViewerDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            viewer.dialogHost.dialog.dismiss()
        }
    }

    /**
     * Loads each gallery entry with Glide. Entries must be Uri values, and any other type throws
     * ClassCastException at the cast. One shared instance serves every viewer.
     */
    private class UriImageLoader : ImageLoader<Any> {
        override fun load(imageView: ImageView, uri: Any) {
            Glide.with(imageView).asDrawable().load(uri as Uri).into(imageView)
        }

        companion object {
            val instance = UriImageLoader()
        }
    }

    /**
     * Pops the current destination before navigating, so the preview for id takes its place on the
     * back stack instead of being stacked above it.
     */
    override fun openCompletePreview(id: Long) {
        navigateUp(navController)
        navigate(ToCompletePreviewDirections(id))
    }

    override fun showPictures(pictures: List<Uri>) {
        val context = baseFragment.requireContext()
        // The dark theme wrapper styles only the inflated overlay, not the host fragment. The view
        // is inflated with no parent and handed to the gallery state as its root view.
        val rootView = LayoutInflater.from(
            ContextThemeWrapper(
                baseFragment.requireContext(),
                R.style.Theme_TorteLin_Dark
            )
        ).inflate(R.layout.layout_image_viewer_overlay, null)

        val state = ImageGalleryState(
            images = pictures,
            imageLoader = UriImageLoader.instance
        ).apply {
            this.rootView = rootView
            swipeEnabled = false
            backgroundColor = context.getColor(R.color.dim_color)
        }
        val viewer = ImageViewerDialog(context, state)
        // The dialog is shown only for a non-empty list. An empty list is logged and skipped, but
        // the toolbar below is still set up.
        if (state.images.isNotEmpty()) {
            val dialogHost = viewer.dialogHost
            dialogHost.animateOpen = true
            dialogHost.dialog.show()
        } else {
            Log.w(viewer.context.getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.")
        }
        val toolbar = rootView.findViewById<Toolbar>(R.id.overlayToolbar)
        toolbar.post(ToolbarInsetsRunnable(toolbar))
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener(DismissClickListener(viewer))
    }

    /**
     * Runs through post so that it executes once the toolbar is attached, when rootWindowInsets is
     * available. The top padding becomes the system window top inset, so a 24px top inset gives
     * 24px of top padding, and the other sides keep their padding.
     */
    private class ToolbarInsetsRunnable(
        private val toolbar: Toolbar
    ) : Runnable {

        override fun run() {
            val wi = WindowInsetsCompat.toWindowInsetsCompat(toolbar.rootWindowInsets)
            toolbar.setPadding(
                toolbar.paddingLeft,
                wi.systemWindowInsets.top,
                toolbar.paddingRight,
                toolbar.paddingBottom
            )
        }
    }
}
