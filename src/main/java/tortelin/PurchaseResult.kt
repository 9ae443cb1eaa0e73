/*
 * Outcome of a billing purchase flow as Success, Failed or Canceled, each carrying the result code
 * and the purchases returned with it.
 */
package tortelin

import com.android.billingclient.api.Purchase

sealed class PurchaseResult(code: Int, open val purchases: List<Purchase>) {

  data class Success(
    val code: Int,
    override val purchases: List<Purchase>,
  ) : PurchaseResult(code, purchases)

  data class Failed(
    val code: Int,
    override val purchases: List<Purchase>,
  ) : PurchaseResult(code, purchases)

  data class Canceled(
    val code: Int,
    override val purchases: List<Purchase>,
  ) : PurchaseResult(code, purchases)
}
