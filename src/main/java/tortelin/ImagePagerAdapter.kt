/*
 * Pages through a list of images. It creates one zoomable image view per page holder and loads the
 * image for each bound position through the supplied loader. Every created holder stays in holders
 * and records the position it was last bound to.
 */
package tortelin

import android.content.Context
import android.view.View
import android.view.ViewGroup

class ImagePagerAdapter<T>(
    private val context: Context,
    _images: List<T>,
    private val imageLoader: ImageLoader<T>,
    private val enabled: Boolean
) : RecyclingPagerAdapter<RecyclingPagerAdapter.ViewHolder>() {

    /**
     * Replacing this list changes the count that getCount reports.
     */
    var images: List<T> = _images

    val holders = mutableListOf<ImageViewHolder>()

    override fun itemCount(): Int = images.size

    override fun bindItem(holder: ViewHolder, position: Int) {
        val imageHolder = holder as ImagePagerAdapter<T>.ImageViewHolder
        imageHolder.position = position
        imageLoader.load(imageHolder.imageView, images[position])
    }

    override fun createItem(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ZoomableImageView(context).apply {
            isEnabled = enabled
            // The listener receives this view itself.
            setOnViewDragListener(ScaleChangeListener(this))
        }
        return ImageViewHolder(imageView).also {
            // This list only grows, since holders are never removed here.
            holders.add(it)
        }
    }

    inner class ImageViewHolder(itemView: View) : RecyclingPagerAdapter.ViewHolder(itemView) {
        val imageView: ZoomableImageView = itemView as ZoomableImageView
    }
}
