/*
 * Turns a billing result into a call on the wrapped emitter: b for code 0, or c with a
 * BillingException for any other code.
 */
package tortelin

import com.drasaro.tortelin.presentation.billing.BillingException

class PurchaseResultListener(val emitter: i22) : dk {

    override fun a(result: bk, s: String) {
        // When emitter.a() returns true, the result is dropped and neither b nor c is called.
        if (emitter.a()) return
        // Response code 0 completes the emitter, anything else fails it.
        if (result.a == 0) {
            emitter.b()
        } else {
            val e = BillingException.fromResult(result)
            emitter.c(e)
        }
    }
}
