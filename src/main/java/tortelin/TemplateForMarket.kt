/*
 * A Parcelable market template: name, description, image, price and whether it is bought.
 */
package tortelin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TemplateForMarket(val name: String, val description: String, val imagePage: String, val price: String, val isBought: Boolean) : Parcelable
