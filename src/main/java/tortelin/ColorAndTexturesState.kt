/*
 * Parcelable snapshot of both premium purchases, their prices and the buy action. It counts as
 * selected while that action is in progress.
 */
package tortelin

import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorAndTexturesState(
    val colorsPurchased: Boolean,
    val texturesPurchased: Boolean,
    val colorsPrice: String,
    val texturesPrice: String,
    val buyingAction: ResultState,
): State {
    override fun isLoading(): Boolean =
        buyingAction.inProgress
}
