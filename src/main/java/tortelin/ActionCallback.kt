/*
 * Listener told when the displayed title changes or a post is selected.
 */
package tortelin

interface ActionCallback {
  fun onTitleChanged(title: String)
  fun onPostSelected(postId: Long)
}

/** The navigator ShowCompletePreviewRef calls: selecting a post opens its complete preview. */
typealias CompletePreviewNavigator = ActionCallback

fun ActionCallback.showCompletePreview(feedId: Long) = onPostSelected(feedId)
