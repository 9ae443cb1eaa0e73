/*
 * Takes an image Uri to load and exposes crop results as an observable of optional values.
 */
package tortelin

import android.net.Uri
import com.canhub.cropper.CropImageView
import io.reactivex.rxjava3.core.Observable

interface ResultSource : Callback {

    val resultFlow: Observable<Optional<CropImageView.CropResult>>

    fun loadUri(uri: Uri)
}
