/*
 * Display model for one feed entry, holding its id, name, image and click action.
 */
package tortelin

import android.net.Uri

data class FeedItem(
  val feedId: Long,
  val feedName: String,
  val feedImage: Uri,
  val clickAction: () -> Unit
)
