/*
 * The billing connection as an Observable source: builds a client that reports purchases to the
 * repository's listener and connects it. The ready client is emitted once set up; a failed setup
 * is a BillingException; a lost connection completes (the repository's stream then reconnects).
 * Disposing ends the connection.
 */
package tortelin

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.drasaro.tortelin.presentation.billing.BillingException
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class ConnectionSource(
    private val repository: BillingRepository,
    private val purchaseListener: PurchasesUpdatedListener
) : ObservableOnSubscribe<BillingClient> {

    override fun subscribe(emitter: ObservableEmitter<BillingClient>) {
        val client = BillingClient.newBuilder(repository.baseActivity)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
        emitter.setCancellable { client.endConnection() }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onNext(client)
                } else {
                    emitter.tryOnError(BillingException.fromResult(billingResult))
                }
            }

            override fun onBillingServiceDisconnected() {
                emitter.onComplete()
            }
        })
    }
}
