/*
 * Parcelable canvas item for a background: color, default color, texture, user-changed flag.
 */
package tortelin

import kotlinx.android.parcel.Parcelize

@Parcelize
data class BackgroundItem(
    override val uid: Long,
    override val zIndex: Int,
    val color: String?,
    val defaultColor: String?,
    val texture: String?,
    val userChanged: Boolean,
) : CanvasItem()
