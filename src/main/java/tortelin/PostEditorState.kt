/*
 * Holds one snapshot of the post editor (undo and redo flags, the post, the selected text id and
 * the actions) and writes it to a Parcel and back. createFromParcel must read the fields in
 * exactly the order writeToParcel writes them, or every later field is misread.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

data class PostEditorState(
    val undoEnabled: Boolean,
    val redoEnabled: Boolean,
    val post: Post,
    val currentSelectedTextId: Long,
    val actions: PostEditorActions
) : State {

    /**
     * Counts as selected while any item in actions.items is in progress; an empty list gives
     * false.
     */
    override fun isLoading(): Boolean {
        return actions.items.any { it.inProgress }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and the reader takes any nonzero int as true.
        parcel.writeInt(if (undoEnabled) 1 else 0)
        parcel.writeInt(if (redoEnabled) 1 else 0)
        post.writeToParcel(parcel, 0)
        parcel.writeLong(currentSelectedTextId)
        actions.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostEditorState> {
        override fun createFromParcel(parcel: Parcel): PostEditorState {
            return PostEditorState(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                Post.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                PostEditorActions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PostEditorState?> {
            return arrayOfNulls(size)
        }
    }
}
