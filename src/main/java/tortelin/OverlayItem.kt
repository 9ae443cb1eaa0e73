/*
 * Canvas item for an image placed at x, y with a width, height, stacking zIndex and image name,
 * with value equality and Parcelable support. Fields are parcelled in declaration order, and
 * OverlayItemCreator reads them back in exactly that order. Adding or reordering a field therefore
 * means changing both sides together, or every later field is read into the wrong slot.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

class OverlayItem(
    override val uid: Long,
    override val zIndex: Int,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val imageName: String
) : CanvasItem(),
    Parcelable {

    override fun equals(other: Any?): Boolean {
        return this === other || other is OverlayItem && uid == other.uid && zIndex == other.zIndex && x == other.x && y == other.y && width == other.width && height == other.height && imageName == other.imageName
    }

    override fun hashCode(): Int {
        var result: Int
        // uid's hash is multiplied first and zIndex added, then each remaining field is folded in
        // with 31, covering the same fields that equals compares.
        result = 31 * uid.hashCode() + zIndex
        result = 31 * result + x
        result = 31 * result + y
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + imageName.hashCode()
        return result
    }


    override fun toString(): String {
        return "OverlayItem(uid=${uid}, zIndex=${zIndex}, x=${x}, y=${y}, width=${width}, height=${height}, imageName=${imageName})"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // uid is written as a long and must be read with readLong; the other numbers are ints.
        dest.writeLong(uid)
        dest.writeInt(zIndex)
        dest.writeInt(x)
        dest.writeInt(y)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(imageName)
    }

    class OverlayItemCreator : Parcelable.Creator<OverlayItem> {
        override fun createFromParcel(parcel: Parcel): OverlayItem {
            val uid = parcel.readLong()
            val zIndex = parcel.readInt()
            val x = parcel.readInt()
            val y = parcel.readInt()
            val width = parcel.readInt()
            val height = parcel.readInt()
            // imageName is always written non-null, so the !! below fails only on a parcel not
            // produced by writeToParcel.
            val imageName = parcel.readString()

            return OverlayItem(
                uid,
                zIndex,
                x,
                y,
                width,
                height,
                imageName!!
            )
        }

        override fun newArray(size: Int): Array<OverlayItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverlayItem> =
            OverlayItemCreator()
    }
}
