/*
 * A Parcelable gallery entry holding a name and an image string.
 */
package tortelin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GalleryItem(val name: String, val imagePage: String) : Parcelable
