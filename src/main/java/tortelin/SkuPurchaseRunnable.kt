/*
 * Action whose run shows the SKU identifier from its SkuDetails as a message through the owner's
 * outer screen.
 */
package tortelin

import com.android.billingclient.api.SkuDetails

class SkuPurchaseRunnable(
    val owner: BillingScreen.SkuItem,
    val skuDetails: SkuDetails
) : Action {
    override fun run() {
        owner.outer.templateActions.showMessage(skuDetails.sku)
    }
}
