/*
 * Decodes an image Uri at a size bounded by the screen, corrects its orientation and hands the
 * bitmap or the failure to a CropImageView on the main thread. The bound is computed once in init.
 * loadBitmap does the work and always ends in onPostExecute, which delivers only if the coroutine
 * is still active and the view still exists, and recycles any bitmap it could not deliver.
 */
package tortelin

import android.graphics.Bitmap
import android.net.Uri
import com.canhub.cropper.CropImageView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class BitmapLoadingWorker(val activity: BaseActivity, cropImageView: CropImageView, val uri: Uri) {

    var job: JobHandle? = null

    /** Told when the picture is set (or failed); the view keeps its own listener private. */
    var onSetImageUriComplete: CropImageView.OnSetImageUriCompleteListener? = null

    val cropImageView: WeakReference<CropImageView> = WeakReference(
        cropImageView
    )

    val maxWidth: Int
    val maxHeight: Int

    init {
        // Above density 1 the bound is divided by density, so density 2.0 on a 1080x2400 screen
        // gives 540x1200; at density 1 or below the raw pixel size is used.
        val multiplier =
            if (cropImageView.getResources().getDisplayMetrics().density > 1) 1.0 / cropImageView.getResources()
                .getDisplayMetrics().density else 1.0
        maxWidth = (cropImageView.getResources().getDisplayMetrics().widthPixels * multiplier).toInt()
        maxHeight = (cropImageView.getResources().getDisplayMetrics().heightPixels * multiplier).toInt()
    }

    suspend fun onPostExecute(result: BitmapResult) {
        withContext(Dispatchers.Main) {
            var completeCalled = false
            if (isActive) {
                // The view is held weakly and may already be collected, in which case nothing is
                // delivered.
                val cropImageView = cropImageView.get()
                if (cropImageView != null) {
                    completeCalled = true
                    // The view's own hold on its loading job, its progress bar refresh and its
                    // record of the initial rotation are private to the cropper (no public
                    // counterpart): this worker lets go of its job, and hands the view the bitmap,
                    // already upright, through the public setter (which takes no uri, sample size
                    // or rotation).
                    job = null
                    // On error only the completion callback below runs, and the bitmap is not set.
                    if (result.error == null) {
                        cropImageView.setImageBitmap(result.bitmap)
                    }
                    val cropImageViewCallback = onSetImageUriComplete
                    cropImageViewCallback?.onSetImageUriComplete(cropImageView, result.uri, result.error)
                }
            }

            if (!completeCalled && result.bitmap != null) {
                // fast release of unused image
                result.bitmap.recycle()
            }
        }
    }


    suspend fun loadBitmap(scope: CoroutineScope){
        try {
            // Activity is checked before decoding and again before orientation correction, so a
            // cancellation between the two stages stops the work without a result.
            if(scope.isActive) {
                val decodeResult = BitmapDecoder.decodeSampled(activity, uri, maxWidth, maxHeight)
                if (scope.isActive) {

                    val rotateResult =
                        BitmapDecoder.correctOrientation(decodeResult.bitmap, activity, uri)

                    onPostExecute(
                        BitmapResult(
                            uri, rotateResult.bitmap, decodeResult.sampleSize, rotateResult.degrees
                        )
                    )
                }
            }
        } catch (e: Exception) {

            onPostExecute(
                BitmapResult(
                    uri, e
                )
            )
        }
    }

    class BitmapResult private constructor(
        val uri: Uri,
        val bitmap: Bitmap?,
        val sampleSize: Int,
        val degreesRotated: Int,
        val error: Exception?
    ) {

        constructor(uri: Uri, bitmapRegionLoader: Bitmap?, sampleSize: Int, degreesRotated: Int) :
                this(uri, bitmapRegionLoader, sampleSize, degreesRotated, null)

        constructor(uri: Uri, error: Exception) : this(uri, null, 0, 0, error)
    }
}
