/*
 * Display model for one feed entry, holding its id, name, image and click action.
 */
package tortelin

import android.net.Uri

data class FeedItem(
  val id: Long,
  val name: String,
  val image: Uri,
  val onClick: ValueProvider2<Unit>
)
