/*
 * Saves bitmaps as pictures in the device's gallery.
 */
package tortelin

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Completable

interface SaveToGalleryUseCase {
    fun saveBitmaps(bitmaps: List<Bitmap>): Completable
}
