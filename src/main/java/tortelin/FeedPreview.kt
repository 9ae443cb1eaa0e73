/*
 * Parcelable value holding a feed preview's image Uri, name and id, so it can travel inside
 * Bundles or Intents. writeToParcel and the nested creator must keep the same field order, image
 * then name then id, and CREATOR is the static field Android looks up to rebuild an instance.
 */
package tortelin

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class FeedPreview(
        val image: Uri,
        val name: String,
        val id: Long
) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(image , flags)
                parcel.writeString(name)
                parcel.writeLong(id)
        }

        class FeedPreviewCreator : Parcelable.Creator<FeedPreview> {
                /**
                 * Reads the fields in write order; the !! turns a missing image or name into a
                 * NullPointerException.
                 */
                override fun createFromParcel(parcel: Parcel): FeedPreview {
                        return FeedPreview(
                                parcel.readParcelable<Uri>(FeedPreview::class.java.classLoader)!!,
                                parcel.readString()!!,
                                parcel.readLong())
                }

                override fun newArray(size: Int): Array<FeedPreview?> {
                        return arrayOfNulls(size)
                }

        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FeedPreview> = FeedPreviewCreator()
        }

}
