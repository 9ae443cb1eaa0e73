/*
 * Stand-in for the image viewer library's ImageLoader (the Stfalcon image viewer is not served):
 * puts one image of the gallery into a page's image view.
 */
package tortelin

import android.widget.ImageView

interface ImageLoader<T> {
    fun load(imageView: ImageView, image: T)
}
