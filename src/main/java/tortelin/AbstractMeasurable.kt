/*
 * Common base of the five layer rows of a post (BackgroundDb, ImageEntity, TextDb, OverlayDb,
 * ElementDb): each has a zIndex, its stacking order on the post canvas (0 is the bottom).
 */
package tortelin

abstract class AbstractMeasurable {
    abstract val zIndex: Int
}

typealias CanvasItemDb = AbstractMeasurable
