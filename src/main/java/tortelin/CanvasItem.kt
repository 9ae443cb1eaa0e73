/*
 * Base of the post editor's canvas items (background, image slot, text, overlay, element): the uid
 * of the item's row and its zIndex, its stacking order on the canvas (0 is the bottom). Items
 * travel in parcels, inside the editor's state. Sealed: the canvas draws each kind its own way.
 */
package tortelin

import android.os.Parcelable

sealed class CanvasItem : Parcelable {
    abstract val uid: Long
    abstract val zIndex: Int
}
