/*
 * Four text alignments that parcel themselves by constant name.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

enum class TextAlignment : Parcelable {
    Start, Center, End, Justify;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the ordinal keeps old parcels readable if constants are
        // reordered, but renaming a constant breaks reading.
        dest.writeString(name)
    }

    class TextAlignmentCreator : Parcelable.Creator<TextAlignment> {
        override fun createFromParcel(parcel: Parcel?): TextAlignment {
            // A null parcel or null string throws, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return valueOf(parcel!!.readString()!!)
        }

        override fun newArray(size: Int): Array<TextAlignment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextAlignment> =
            TextAlignmentCreator()
    }
}
