/*
 * Bundles a post's row with its layer lists.
 */
package tortelin

public data class PostWithItems(
    val post: PostDb,
    val backgrounds: List<BackgroundDb>,
    val images: List<ImageDb>,
    val texts: List<TextDb>,
    val overlays: List<OverlayDb>,
    val elements: List<ElementDb>
) {
    /**
     * Computed once, on first access, from all lists sorted by CanvasItemDbComparator.
     */
    public val items: List<CanvasItemDb> by lazy { (backgrounds + images + texts + overlays + elements).sortedWith(CanvasItemDbComparator<Any>()) }
}

/** All the post's layers, bottom first (items). */
fun PostWithItems.allItems(): List<CanvasItemDb> = items
