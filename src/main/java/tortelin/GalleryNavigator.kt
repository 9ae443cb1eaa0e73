/*
 * The Gallery's navigation: a template's pictures in the image viewer, and a new feed's complete
 * preview.
 */
package tortelin

import android.net.Uri

interface GalleryNavigator {
    fun showPictures(pictures: List<Uri>)
    fun openCompletePreview(feedId: Long)
}
