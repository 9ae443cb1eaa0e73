/*
 * Maps every order-dialog result to EmptyResult, regardless of its content.
 */
package tortelin

import io.reactivex.rxjava3.functions.Function

internal object EmptyResultMapper : Function<OrderDialogFragment.Result, EmptyResult?> {

    override fun apply(result: OrderDialogFragment.Result): EmptyResult? {
        return EmptyResult
    }
}
