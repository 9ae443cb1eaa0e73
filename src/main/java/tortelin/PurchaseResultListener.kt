/*
 * Turns a billing result into a call on the wrapped emitter: onComplete for code 0, or onError with
 * a BillingException for any other code.
 */
package tortelin

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.drasaro.tortelin.presentation.billing.BillingException
import io.reactivex.rxjava3.core.CompletableEmitter

class PurchaseResultListener(val emitter: CompletableEmitter) : ConsumeResponseListener, AcknowledgePurchaseResponseListener {

    /** An acknowledgement's answer is handled as a consumption's. */
    override fun onAcknowledgePurchaseResponse(result: BillingResult) = onConsumeResponse(result, "")

    override fun onConsumeResponse(result: BillingResult, s: String) {
        // When the emitter is disposed, the result is dropped and neither onComplete nor onError is called.
        if (emitter.isDisposed) return
        // Response code 0 completes the emitter, anything else fails it.
        if (result.responseCode == 0) {
            emitter.onComplete()
        } else {
            val e = BillingException.fromResult(result)
            emitter.onError(e)
        }
    }
}
