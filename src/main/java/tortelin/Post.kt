/*
 * A feed id paired with its canvas items. It is written to a parcel as feedId, then the item
 * count, then each item, which is the order PostCreator reads back.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

data class Post(
    val feedId: Long,
    val items: List<CanvasItem>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(feedId)
        writeInt(items.size)
        items.forEach { writeParcelable(it, flags) }
    }

    companion object {

        @JvmField
        val CREATOR = PostCreator()

    }
}
