/*
 * Saves each bitmap as a PNG in the shared Pictures collection. On Android 10 (Q) and later it
 * goes through MediaStore, and on older versions it writes a file directly and then asks for a
 * media scan. The whole loop runs inside Completable.fromAction, which is returned subscribed on
 * ioScheduler. If a MediaStore insert fails, that bitmap is logged and skipped, and the remaining
 * bitmaps are still saved.
 */
package tortelin

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.drasaro.tortelin.App
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

class BitmapImageSaver(val app: App, val ioScheduler: Scheduler) : SaveToGalleryUseCase {

    override fun saveBitmaps(bitmaps: List<Bitmap>): Completable {
        return Completable.fromAction {
            // The index plus the millisecond time keeps names distinct within one call: bitmap 1
            // saved at time 5000 gets the name OPPEN_APP_IMG_1_5000.png.
            bitmaps.forEachIndexed { index, bitmap ->
                val filename = "OPPEN_APP_IMG_${index}_${System.currentTimeMillis()}.png"

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Insert a pending MediaStore entry, write it, then clear the pending flag.
                    val resolver = app.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                        // Setting IS_PENDING to 1 keeps the new entry hidden from other apps while
                        // its bytes are still being written.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                    }

                    val imageUri = resolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )

                    if (imageUri == null) {
                        Timber.w("Image insert failed, filename: $filename")
                    } else {
                        // If no stream opens, no bytes are written, but the pending flag below is
                        // still cleared.
                        resolver.openOutputStream(imageUri)?.use { stream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }

                        // Clearing the values first makes the update send only IS_PENDING, so the
                        // name, type and path stay as inserted.
                        contentValues.clear()
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                        resolver.update(imageUri, contentValues, null, null)
                    }
                } else {
                    val parentDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                    val targetFile = File(parentDir, filename)
                    // An exception while opening or writing the file leaves the loop, so later
                    // bitmaps are not saved.
                    FileOutputStream(targetFile).use {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    // Let the media scanner pick up the new file.
                    MediaScannerConnection.scanFile(
                        app,
                        arrayOf(targetFile.absolutePath),
                        arrayOf("image/png"),
                        MediaScanListener
                    )
                }
            }
        }.subscribeOn(ioScheduler)
    }
}
