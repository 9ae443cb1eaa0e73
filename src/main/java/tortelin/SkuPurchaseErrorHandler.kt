/*
 * On a purchase error, passes the SKU and the error message to the owner's analytics rename call.
 */
package tortelin

import com.android.billingclient.api.SkuDetails
import io.reactivex.rxjava3.functions.Consumer

class SkuPurchaseErrorHandler(
    val owner: PremiumPurchaseRepository,
    val skuDetails: SkuDetails
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        owner.analyticsPresenter.trackPurchaseError(skuDetails.sku, e.message)
    }
}
