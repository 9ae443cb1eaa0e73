/*
 * The fonts a text can take: the catalogue the font picker lists, and the typeface of a font's
 * asset name.
 */
package tortelin

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

interface FontsUseCase {
    val fontList: List<Font>

    fun getTypeface(byName: String): Typeface

    /**
     * A font's readable name, and the file stem of its asset under templates/fonts (also read as
     * font). Parcelled by hand, its CREATOR read in place (PostEditorMenuState).
     */
    data class Font(val name: String, val typefaceName: String) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(typefaceName)
        }

        companion object CREATOR : Parcelable.Creator<Font> {
            override fun createFromParcel(parcel: Parcel) = Font(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Font>(size)
        }
    }
}
