/*
 * Takes a name and yields nullable file and share Uris for a FeedWithPosts.
 */
package tortelin

import android.net.Uri

interface FileUriProvider{

    fun setName(name:String)

    fun getFileUri(feedWithPosts: FeedWithPosts):Uri?

    fun getShareUri(feedWithPosts: FeedWithPosts):Uri?

}
