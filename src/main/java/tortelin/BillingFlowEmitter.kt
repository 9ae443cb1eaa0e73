/*
 * The billing flow FlowMapper makes for each client, and the owner it keeps (BillingSource, which
 * declares no members). The flow starts no purchase: it fails with an
 * UnsupportedOperationException, and nothing subscribes to it.
 */
package tortelin

import com.android.billingclient.api.BillingClient
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

interface BillingSource

class BillingFlowEmitter(val mapper: FlowMapper<*, *>, val client: BillingClient) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        emitter.onError(UnsupportedOperationException("FlowMapper's billing flow starts no purchase"))
    }
}
