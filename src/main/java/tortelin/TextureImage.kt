/*
 * A Parcelable texture with a name and preview and full image strings.
 */
package tortelin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TextureImage(val name: String, val preview: String, val full: String) : Parcelable
