/*
 * Saves bitmaps as pictures in the device's gallery.
 */
package tortelin

import android.graphics.Bitmap

interface SaveToGalleryUseCase {
    fun saveBitmaps(bitmaps: List<Bitmap>): Completable
}
