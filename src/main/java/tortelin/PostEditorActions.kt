/*
 * The status of each of the post editor's actions (colour, new text, copy, delete, text, font,
 * size, letter and line spacing, alignment, formatting, save, undo/redo, bounds), in that order.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

data class PostEditorActions(val items: List<ResultState>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeTypedList(items)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PostEditorActions> {
        override fun createFromParcel(parcel: Parcel) =
            PostEditorActions(parcel.createTypedArrayList(ResultState.CREATOR)!!)

        override fun newArray(size: Int): Array<PostEditorActions?> = arrayOfNulls(size)
    }
}
