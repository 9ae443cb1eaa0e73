/*
 * A feed's preview picture: renders it to a file and gives its Uri (getFileUri), reuses a stored
 * one for sharing (getShareUri), and deletes a preview file by its stored Uri (deletePreview).
 */
package tortelin

import android.net.Uri

interface FileUriProvider{

    fun deletePreview(previewPath:String)

    fun getFileUri(feedWithPosts: FeedWithPosts):Uri?

    fun getShareUri(feedWithPosts: FeedWithPosts):Uri?

}
