package tortelin

import android.os.Parcel
import android.os.Parcelable

/**
 * A canvas element placed by position, size and z-order, with an image name and optional colors,
 * that can be sent through a Parcel.
 */
data class ElementItem(
    override val uid: Long,
    override val zIndex: Int,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val imageName: String,
    val color: String?,
    val defaultColor: String?,
) : CanvasItem(), Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, and createFromParcel reads them back in the same order.
     * Adding or reordering a field means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeInt(zIndex)
        parcel.writeInt(x)
        parcel.writeInt(y)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(imageName)
        parcel.writeString(color)
        parcel.writeString(defaultColor)
    }

    companion object CREATOR : Parcelable.Creator<ElementItem> {
        override fun createFromParcel(parcel: Parcel): ElementItem {
            // imageName must be non-null in the parcel, or the !! throws. The two colors may be
            // null.
            return ElementItem(
                uid = parcel.readLong(),
                zIndex = parcel.readInt(),
                x = parcel.readInt(),
                y = parcel.readInt(),
                width = parcel.readInt(),
                height = parcel.readInt(),
                imageName = parcel.readString()!!,
                color = parcel.readString(),
                defaultColor = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ElementItem?> {
            return arrayOfNulls(size)
        }
    }
}
