/*
 * Launches the cropper's CropImageActivity for a given image Uri and passes what it returns to
 * anyone watching results, which is built from subject. onComplete must run before loadUri.
 * onComplete registers the launcher with baseActivity, and loadUri uses that lateinit launcher, so
 * calling loadUri first throws. Every activity result pushes exactly one value into subject.
 */
package tortelin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.drasaro.tortelin.R

class CropImageRouter(val baseActivity: BaseActivity): CropRouter {

    private val subject: k82<aq1<wv.a>> = k82()

    override val results: q22<aq1<wv.a>> = a62(subject)

    init {
        ag2.d.d("RouterRegistering: CropImageRouterImpl created")
    }

    /**
     * Assigned only in onComplete and never reassigned elsewhere, so it is uninitialized until
     * that call.
     */
    private lateinit var launcher: t<Intent>

    override fun onComplete() {
        ag2.d.d("RouterRegistering: CropImageRouterImpl register")
        launcher = baseActivity.r(
            b0(),
        ){
            // A null result Intent, a missing extra, or an extra that is not a wv.a all end up as
            // null here.
            val cropResult = it.n?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? wv.a
            // Publishes the crop result, or an empty value when none came back
            subject.g(
                if (cropResult != null) aq1(cropResult) else zp1.b
            )
        }
    }

    override fun loadUri(uri: Uri) {
        // Rectangular crop area with guidelines shown on touch
        val options = aw()
        options.m = CropImageView.CropShape.RECTANGLE
        options.p = CropImageView.Guidelines.ON_TOUCH
        com.drasaro.tortelin.R = baseActivity.getColor(R.color.dark_black)
        options.a()
        launcher.a(
            Intent().apply {
                setClass(baseActivity, CropImageActivity::class.java)
                // The source Uri and options are nested in one Bundle under
                // CROP_IMAGE_EXTRA_BUNDLE rather than set as separate top-level extras.
                putExtra(
                    "CROP_IMAGE_EXTRA_BUNDLE",
                    Bundle().apply {
                        putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
                        putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                    }
                )
            },
            null
        )
    }

}
