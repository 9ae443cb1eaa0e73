/*
 * Listener told when the displayed title changes or a post is selected.
 */
package tortelin

interface ActionCallback {
  fun onTitleChanged(title: String)
  fun onPostSelected(postId: Long)
}
