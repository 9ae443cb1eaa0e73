/*
 * Common base of the five layer rows of a post (BackgroundDb, ImageDb, TextDb, OverlayDb,
 * ElementDb): each has a zIndex, its stacking order on the post canvas (0 is the bottom). Sealed,
 * so the editor maps every kind of row to its canvas item.
 */
package tortelin

sealed class CanvasItemDb {
    abstract val zIndex: Int
}

/** The layer's stacking order, its zIndex. */
val CanvasItemDb.order: Int get() = zIndex
