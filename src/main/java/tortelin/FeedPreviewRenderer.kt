/*
 * Renders a feed's posts into a 540 by 720 PNG grid, saves it in the app's feed-preview folder and
 * records its file URI on the feed row, deleting the file it replaces. getShareUri reuses that
 * stored file while it still exists and otherwise renders a new one through getFileUri;
 * deletePreview deletes the file whose stored file:// URI string it is given from the same folder.
 */
package tortelin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Context
import android.graphics.PointF
import android.net.Uri
import com.drasaro.tortelin.repository.AppDatabase
import java.io.File
import java.io.FileOutputStream

class FeedPreviewRenderer(
    val app: Context,
    val appDatabase: AppDatabase,
    val postRendererUseCase: ThumbnailRenderer
) : FileUriProvider {
    override fun getFileUri(feed: FeedWithPosts): Uri {
        val width = 540
        val height = 720
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        feed.posts.forEachIndexed { i, item ->
            val columns = 3
            // Three columns 180 px apart; post 4 lands at x = (4 % 3) * 540 / 3 = 180 and y = (4 /
            // 3) * 180 = 180.
            val x = (i % columns) * width / columns

            val y = (i / columns) * width / columns
            postRendererUseCase.drawThumbnail(canvas, item, 0.166666666F, PointF(x.toFloat(), y.toFloat()))
        }

        val directory = File(app.filesDir, "feed-preview")
        directory.mkdirs()
        // Including the time keeps successive renders of the same feed under distinct file names.
        val fileName = "feed_preview_" + System.currentTimeMillis() + "_" + feed.feed.uid
        val file = File(directory, fileName)
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val uri = Uri.fromFile(file)
        appDatabase.feedDao().update(feed.feed.copy(previewPath = uri.toString()))
        feed.feed.previewPath?.let { deletePreview(it) }
        return uri
    }

    override fun getShareUri(feed: FeedWithPosts): Uri {
        val path = feed.feed.previewPath
        if (path != null) {
            val uri = Uri.parse(path)
            val file: File? = uri?.path?.let { File(it) }

            if (file != null && file.exists()) {
                return Uri.fromFile(file)
            }
        }

        return getFileUri(feed)
    }

    override fun deletePreview(previewPath: String) {
        val directory = File(app.filesDir, "feed-preview")
        directory.mkdirs()
        Uri.parse(previewPath).lastPathSegment?.let { File(directory, it).delete() }
    }
}
