/*
 * Holds the current text styling and makes it Parcelable by hand: writeToParcel and
 * createFromParcel must handle the same fields in the same order, with enums stored by name and
 * the formatting list stored as a count followed by names.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

data class CurrentTextParams(
    val text: String,
    val typeface: String,
    val textSize: Int,
    val letterSpacing: Float,
    val lineSpacing: Float,
    val alignment: TextAlignment,
    val formatting: List<TextStyle>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(typeface)
        parcel.writeInt(textSize)
        parcel.writeFloat(letterSpacing)
        parcel.writeFloat(lineSpacing)
        // Renaming an enum constant makes valueOf fail on data written under the old name.
        parcel.writeString(alignment.name)
        // Two styles are written as 2 followed by two name strings; the reader loops exactly that
        // many times.
        parcel.writeInt(formatting.size)
        formatting.forEach {
            parcel.writeString(it.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CurrentTextParams> {
        override fun createFromParcel(parcel: Parcel): CurrentTextParams {
            // Fields are read in write order; a null string throws here.
            val text = parcel.readString()!!
            val typeface = parcel.readString()!!
            val textSize = parcel.readInt()
            val letterSpacing = parcel.readFloat()
            val lineSpacing = parcel.readFloat()
            val alignment = TextAlignment.valueOf(parcel.readString()!!)
            val count = parcel.readInt()
            val formatting = ArrayList<TextStyle>(count)
            repeat(count) {
                formatting.add(TextStyle.valueOf(parcel.readString()!!))
            }
            return CurrentTextParams(text, typeface, textSize, letterSpacing, lineSpacing, alignment, formatting)
        }

        override fun newArray(size: Int): Array<CurrentTextParams?> = arrayOfNulls(size)
    }

}
