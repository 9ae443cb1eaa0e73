/*
 * Hands parent's emitter and a PurchaseResultListener that wraps the incoming emitter to
 * billingClient.b.
 */
package tortelin

class PurchaseSubscriber(
    val parent: ConsumePurchaseMapper,
    val billingClient: BillingClientWrapper
) : k22 {

    override fun a(emitter: i22) {
        billingClient.b(
            parent.emitter,
            PurchaseResultListener(emitter)
        )
    }

}
