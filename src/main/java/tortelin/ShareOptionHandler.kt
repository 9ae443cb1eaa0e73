/*
 * Handles a chosen share option for the post pending in SavePicturePresenter, and always reports
 * the option as handled by returning true. With no pending post it only completes the presenter's
 * save subject. The simple save option defers a storage-permission step wrapped around thumbnail
 * saving and subscribes the save subject to it. The export option renders the post to a PNG in the
 * cache, exposes it through a FileProvider and opens a share chooser.
 */
package tortelin

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.drasaro.tortelin.R
import java.io.File
import java.io.FileOutputStream
import io.reactivex.rxjava3.core.Completable

class ShareOptionHandler(val presenter: SavePicturePresenter) : (String) -> Boolean {

    override fun invoke(optionId: String): Boolean {
        val pendingPost = presenter.pendingPost ?: run {
            presenter.saveSubject.onComplete()
            return true
        }
        // An unknown option id does nothing and still returns true.
        when (optionId) {
            "simple_save_option" -> {
                Completable.defer(tortelin.StoragePermissionSupplier(presenter, SavePictureSupplier(this, pendingPost)))
                    .subscribe(presenter.saveSubject)
            }
            "export_to_instagram_option" -> {
                val finalBitmap = presenter.renderer.renderThumbnail(pendingPost, 1f)
                // Every export writes the same cache file, so only the latest export is kept.
                val cachePath = File(presenter.baseActivity.cacheDir, "images")
                cachePath.mkdirs()
                val file = File(cachePath, "shared_image.png")
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.use { stream ->
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }


                val contentUri = FileProvider.getUriForFile(
                    presenter.baseActivity,
                    "com.drasaro.tortelin.fileprovider",
                    file
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                presenter.baseActivity.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        presenter.baseActivity.getString(R.string.export_actions_export)
                    )
                )
                // The save subject completes once the chooser is launched, not when sharing
                // finishes.
                presenter.saveSubject.onComplete()
            }
        }
        return true
    }
}
