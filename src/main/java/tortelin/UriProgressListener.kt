/*
 * Callback contract for receiving Uri lists and Long progress values.
 */
package tortelin

import android.net.Uri

interface UriProgressListener {
    fun onUris(uri: List<Uri>)
    fun onProgress(progress: Long)
}
