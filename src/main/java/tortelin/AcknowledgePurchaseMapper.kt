/*
 * Acknowledges one purchase on the given client: completes when the store answers OK, fails with
 * the BillingException of any other answer.
 */
package tortelin

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Completable

class AcknowledgePurchaseMapper(
    private val params: AcknowledgePurchaseParams
) : Function<BillingClient, Completable> {

    override fun apply(client: BillingClient): Completable = Completable.create {
        client.acknowledgePurchase(params, PurchaseResultListener(it))
    }
}
