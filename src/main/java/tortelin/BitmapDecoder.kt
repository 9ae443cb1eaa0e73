/*
 * Decodes a picture for the cropper's loading worker (BitmapLoadingWorker): sampled down by powers
 * of two until it fits a bound, then turned upright by its EXIF orientation.
 */
package tortelin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

object BitmapDecoder {
    class DecodeResult(val bitmap: Bitmap, val sampleSize: Int)

    class RotateResult(val bitmap: Bitmap?, val degrees: Int)

    /** The picture at uri, halved until it fits maxWidth x maxHeight (4000 x 3000 in 1080 x 1920 gives sample size 4). */
    fun decodeSampled(context: Context, uri: Uri, maxWidth: Int, maxHeight: Int): DecodeResult {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        while (bounds.outWidth / sampleSize > maxWidth || bounds.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        return DecodeResult(bitmap ?: throw IOException("Cannot decode $uri"), sampleSize)
    }

    /** The bitmap turned by the degrees its EXIF orientation tells (0 when it has none). */
    fun correctOrientation(bitmap: Bitmap, context: Context, uri: Uri): RotateResult {
        val degrees = context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
        if (degrees == 0) return RotateResult(bitmap, 0)
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (rotated != bitmap) bitmap.recycle()
        return RotateResult(rotated, degrees)
    }
}
