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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.drasaro.tortelin.R
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class CropImageRouter(val baseActivity: BaseActivity): CropRouter {

    private val subject: PublishSubject<Optional<CropImage.ActivityResult>> = PublishSubject.create()

    override val results: Observable<Optional<CropImage.ActivityResult>> = subject.hide()

    init {
        Timber.d("RouterRegistering: CropImageRouterImpl created")
    }

    /**
     * Assigned only in onComplete and never reassigned elsewhere, so it is uninitialized until
     * that call.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onComplete() {
        Timber.d("RouterRegistering: CropImageRouterImpl register")
        launcher = baseActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ){
            // A null result Intent, a missing extra, or an extra that is not a
            // CropImage.ActivityResult all end up as null here.
            val cropResult = it.data?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult
            // Publishes the crop result, or an empty value when none came back
            subject.onNext(
                if (cropResult != null) Optional(cropResult) else Absent.instance
            )
        }
    }

    override fun loadUri(uri: Uri) {
        // Rectangular crop area with guidelines shown on touch
        val options = CropImageOptions()
        options.cropShape = CropImageView.CropShape.RECTANGLE
        options.guidelines = CropImageView.Guidelines.ON_TOUCH
        options.activityBackgroundColor = baseActivity.getColor(R.color.dark_black)
        launcher.launch(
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
