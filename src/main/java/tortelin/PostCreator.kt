/*
 * Rebuilds a Post in the order that Post.writeToParcel writes it: feedId, then the item count,
 * then that many CanvasItem parcelables loaded with Post's class loader.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

class PostCreator : Parcelable.Creator<Post> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Post = parcel.run {
        val feedId = readLong()
        val itemSize = readInt()
        // A count of 0 gives an empty list, and a count of 3 reads exactly three items in their
        // written order.
        val items = (0 until itemSize).map {
            parcel.readParcelable<CanvasItem>(Post::class.java.classLoader)
        }
        Post(feedId, items as List<CanvasItem>)
    }

    override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size)

}
