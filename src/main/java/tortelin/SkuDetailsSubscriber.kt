/*
 * Turns the billing client's asynchronous SKU detail query for the mapper's sku into a Single;
 * the nested callback completes the emitter with the details or a BillingException built from the
 * result.
 */
package tortelin

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.drasaro.tortelin.presentation.billing.BillingException
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import tortelin.BillingRepository.SkuDetailsMapper

class SkuDetailsSubscriber(
    private val query: SkuDetailsMapper,
    private val billingClient: BillingClient
) : SingleOnSubscribe<List<SkuDetails>> {

    override fun subscribe(emitter: SingleEmitter<List<SkuDetails>>) {
        billingClient.querySkuDetailsAsync(query.query, SkuDetailsCallback(emitter))
    }

    class SkuDetailsCallback(private val emitter: SingleEmitter<List<SkuDetails>>) : SkuDetailsResponseListener {

        override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: List<SkuDetails>?) {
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
