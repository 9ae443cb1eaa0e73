/*
 * Receives media scanner completion callbacks and logs the scanned path and whether a content Uri
 * came back.
 */
package tortelin

import android.media.MediaScannerConnection
import android.net.Uri
import timber.log.Timber

object MediaScanListener : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        Timber.d("File at path: ${path} was scanned: ${uri != null}")
    }


}
