/*
 * Restores an EditorScreen from the name string in the parcel. It throws on a null string because
 * of !!, and throws from valueOf on an unknown name.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

class EditorScreenCreator : Parcelable.Creator<EditorScreen> {

    override fun createFromParcel(parcel: Parcel): EditorScreen =
        EditorScreen.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<EditorScreen?> = arrayOfNulls(size)

}
