/*
 * Parcelable holder of one selection flag.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

/**
 * The flag is written as int 1 or 0 and read back as true for any nonzero value. Reads must mirror
 * writes in order.
 */
data class IndicatorItem(val selected: Boolean) : Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndicatorItem> = object : Parcelable.Creator<IndicatorItem> {
            override fun createFromParcel(`in`: Parcel): IndicatorItem {
                return IndicatorItem(
                    `in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<IndicatorItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0 because no file descriptors are parcelled.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (selected) 1 else 0)
    }
}
