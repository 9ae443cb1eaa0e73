/*
 * Holds a gallery's images, their loader and mutable display options. Corner sizes start at zero,
 * and swiping, looping and autoplay start enabled.
 */
package tortelin

import android.graphics.Color
import android.view.View

class ImageGalleryState<T>(
    val images: List<T>,
    val imageLoader: ImageLoader<T>,
) {
    var rootView: View? = null
    var backgroundColor: Int = Color.BLACK
    var cornerSizes: IntArray = IntArray(4)
    var swipeEnabled: Boolean = true
    var loopEnabled: Boolean = true
    var autoPlayEnabled: Boolean = true
}
