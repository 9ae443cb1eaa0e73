/*
 * Action whose run reports the purchase of the SKU from its SkuDetails through the owner's
 * analytics.
 */
package tortelin

import com.android.billingclient.api.SkuDetails
import io.reactivex.rxjava3.functions.Action

class SkuPurchaseRunnable(
    val owner: PremiumPurchaseRepository,
    val skuDetails: SkuDetails
) : Action {
    override fun run() {
        owner.analyticsPresenter.trackPurchase(skuDetails.sku)
    }
}
