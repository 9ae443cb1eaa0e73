/*
 * Parcelable state holding only whether the save button is enabled; it is never reported as
 * selected.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

data class InputNameState(
    val saveButtonEnabled: Boolean
) : State {
    override fun isLoading() = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0, and createFromParcel reads any nonzero int as true, so both sides
        // must agree on this single int.
        parcel.writeInt(if (saveButtonEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<InputNameState> {
        override fun createFromParcel(parcel: Parcel): InputNameState {
            return InputNameState(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<InputNameState?> {
            return arrayOfNulls(size)
        }
    }
}
