/*
 * The cropper as the post editor calls it (CropImageRouter): crop a picture (loadUri), and get
 * each crop result, or Absent when the crop was cancelled.
 */
package tortelin

import android.net.Uri
import com.canhub.cropper.CropImage
import io.reactivex.rxjava3.core.Observable

interface CropRouter : Router {
    val results: Observable<Optional<CropImage.ActivityResult>>

    fun loadUri(uri: Uri)
}
