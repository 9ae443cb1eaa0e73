/*
 * Takes an image Uri to load and exposes crop results as an observable of optional values.
 */
package tortelin

import android.net.Uri

interface ResultSource : Callback {

    val resultFlow: Observable<Optional2<CropImageModels.CropResult>>

    fun loadUri(uri: Uri)
}
