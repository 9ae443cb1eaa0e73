/*
 * Carries an action's key, name and icon resource id across Parcels, with value equality over all
 * three fields.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

class ActionItem(val key: String, val name: String, val icon: Int) : Parcelable {

    class ActionCreator : Parcelable.Creator<ActionItem> {
        /**
         * Reads fields in the exact order writeToParcel writes them; a null string makes the
         * assertion throw.
         */
        override fun createFromParcel(input: Parcel): ActionItem =
            ActionItem(input.readString()!!, input.readString()!!, input.readInt())

        override fun newArray(size: Int): Array<ActionItem?> =
            arrayOfNulls(size)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeInt(icon)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionItem) return false
        return key == other.key && name == other.name && icon == other.icon
    }

    override fun hashCode(): Int {
        // A 31-multiplier hash over the same fields that equals compares, so equal items hash
        // alike.
        var result = key.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + icon
        return result
    }

    override fun toString(): String {
        return "Action(key=" + key + ", name=" + name + ", icon=" + icon + ")"
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActionItem> = ActionCreator()
    }
}
