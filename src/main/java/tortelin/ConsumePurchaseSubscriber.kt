/*
 * Hands parent's params and a PurchaseResultListener that wraps the incoming emitter to
 * billingClient.consumeAsync.
 */
package tortelin

import com.android.billingclient.api.BillingClient
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import tortelin.BillingRepository.ConsumePurchaseMapper

class ConsumePurchaseSubscriber(
    val parent: ConsumePurchaseMapper,
    val billingClient: BillingClient
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        billingClient.consumeAsync(
            parent.params,
            PurchaseResultListener(emitter)
        )
    }

}
