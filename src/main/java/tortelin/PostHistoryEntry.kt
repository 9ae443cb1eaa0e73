/*
 * One entry of the post editor's undo/redo history: the whole post as it was stored.
 */
package tortelin

data class PostHistoryEntry(val post: PostWithItems)
