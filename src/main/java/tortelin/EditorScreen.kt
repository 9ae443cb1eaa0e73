/*
 * Lists the editor screens and parcels each one as its constant name, which EditorScreenCreator
 * turns back into the constant with valueOf.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

enum class EditorScreen : Parcelable {
    Main,
    TextEditor,
    BgColor,
    ElColor;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // Renaming a constant stops parcels written with the old name from being read back.
        writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = EditorScreenCreator()

    }
}
