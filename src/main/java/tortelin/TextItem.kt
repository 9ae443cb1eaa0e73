/*
 * Holds one text element placed on a canvas, with its font, size, color, position, text, limits,
 * spacing and formatting, and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the fields in exactly the same
 * order and types, so any added or reordered field has to change both together.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

data class TextItem(override val uid: Long,
    override val zIndex: Int,
    val font: String,
    val size: Int,
    val defaultSize: Int,
    val color: String?,
    val defaultColor: String,
    val x: Int,
    val y: Int,
    val text: String,
    val defaultText: String,
    val characterLimit:Int,
    val maxLines:Int,
    val direction:Boolean,
    val alignment: String?,
    val width: Int,
    val height: Int,
    val letterSpacing: Float,
    val lineSpacing : Float,
    val formatting:Int
) : CanvasItem(), Parcelable {

    /**
     * Nullable color and alignment are read as they are, while font, defaultColor, text and
     * defaultText assert non-null, so a parcel holding null for any of those throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),parcel.readInt(),parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString(),parcel.readString()!!, parcel.readInt(),parcel.readInt(),parcel.readString()!!,parcel.readString()!!,parcel.readInt(),parcel.readInt(),parcel.readInt() != 0,parcel.readString(),parcel.readInt(),parcel.readInt(), parcel.readFloat(), parcel.readFloat(), parcel.readInt()

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeInt(zIndex)
        parcel.writeString(font)
        parcel.writeInt(size)
        parcel.writeInt(defaultSize)
        parcel.writeString(color)
        parcel.writeString(defaultColor)
        parcel.writeInt(x)
        parcel.writeInt(y)
        parcel.writeString(text)
        parcel.writeString(defaultText)
        parcel.writeInt(characterLimit)
        parcel.writeInt(maxLines)
        // The Boolean direction travels as an int, 1 for true and 0 for false, matched by
        // readInt() != 0 on the read side.
        parcel.writeInt(if (direction) 1 else 0)
        parcel.writeString(alignment)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeFloat(letterSpacing)
        parcel.writeFloat(lineSpacing)
        parcel.writeInt(formatting)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextItem> {
        override fun createFromParcel(parcel: Parcel): TextItem {
            return TextItem(parcel)
        }

        override fun newArray(size: Int): Array<TextItem?> {
            return arrayOfNulls(size)
        }
    }
}
