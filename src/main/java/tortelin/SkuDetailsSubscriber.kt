/*
 * Turns the billing client's asynchronous SKU detail query for the mapper's sku into a SingleTask;
 * the nested callback completes the emitter with the details or a BillingException built from the
 * result.
 */
package tortelin

import com.android.billingclient.api.SkuDetails
import com.drasaro.tortelin.presentation.billing.BillingException

class SkuDetailsSubscriber<T>(
    private val query: SkuDetailsMapper,
    private val billingClient: BillingClientWrapper
) : SingleTaskSource<List<SkuDetails>> {

    override fun subscribe(emitter: SingleTaskEmitter<List<SkuDetails>>) {
        billingClient.querySkuDetailsAsync(query.sku, SkuDetailsCallback(emitter))
    }

    class SkuDetailsCallback(private val emitter: SingleTaskEmitter<List<SkuDetails>>) : SkuDetailsListener {

        override fun onSkuDetailsResponse(billingResult: BillingResponse, skuDetails: List<SkuDetails>?) {
            // A response arriving after disposal is dropped, so nothing is emitted twice.
            if (emitter.isDisposed) {
                return
            } else if (billingResult.responseCode == 0) {
                // A null details list is delivered as an empty list.
                emitter.onSuccess(skuDetails ?: emptyList())
            } else {
                emitter.onError(BillingException.fromResult(billingResult))
            }
        }
    }
}
