/*
 * Holds the post editor's open screen, open text menu, text parameters and font list, and saves
 * them to and restores them from a Parcel. Both enums are written as their names, nested
 * parcelables write in place, and the font list is prefixed by its size.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable
import tortelin.FontsUseCase.Font

data class PostEditorMenuState(
    val currentOpened: EditorScreen,
    val currentTextMenuOpened: TextTool,
    val currentTextParams: CurrentTextParams,
    val fonts: List<Font>
) : State {
    override fun isLoading() = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read fields in exactly this order. Adding or reordering a field needs
     * the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentOpened.name)
        parcel.writeString(currentTextMenuOpened.name)
        currentTextParams.writeToParcel(parcel, 0)
        parcel.writeInt(fonts.size)
        fonts.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PostEditorMenuState> {
        override fun createFromParcel(parcel: Parcel): PostEditorMenuState {
            val currentOpened =  EditorScreen.valueOf(parcel.readString())
            val currentTextMenuOpened = TextTool.valueOf(parcel.readString())
            val currentTextParams = CurrentTextParams.CREATOR.createFromParcel(parcel)
            val fontsSize = parcel.readInt()
            // Reads exactly the number of fonts that was written, so a count of zero gives an
            // empty list.
            val list = ArrayList<Font>(fontsSize).apply {
                for (i in 0 until fontsSize) {
                    this += Font.CREATOR.createFromParcel(parcel)
                }
            }
            return PostEditorMenuState(
                currentOpened, currentTextMenuOpened, currentTextParams, list
            )
        }

        override fun newArray(size: Int): Array<PostEditorMenuState?> {
            return arrayOfNulls(size)
        }

    }
}
