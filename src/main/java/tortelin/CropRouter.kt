/*
 * The cropper as its users call it (CropImageRouter): crop a picture, and get each crop result, or
 * Absent when the crop was cancelled.
 */
package tortelin

import android.net.Uri
import com.canhub.cropper.CropImage
import io.reactivex.rxjava3.core.Observable

interface CropRouter : Router {
    val results: Observable<Optional2<CropImage.ActivityResult>>

    fun loadUri(uri: Uri)

    fun crop(uri: Uri) = loadUri(uri)

    fun results(): Observable<Optional2<CropImage.ActivityResult>> = results
}
