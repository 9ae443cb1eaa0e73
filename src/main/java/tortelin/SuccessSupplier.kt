/*
 * Supplies a new success result state on each call to get.
 */
package tortelin

import io.reactivex.rxjava3.functions.Supplier

class SuccessSupplier<T> : Supplier<ResultState> {

    companion object {
        val INSTANCE = SuccessSupplier<Any>()
    }

    override fun get(): ResultState = ResultState(ResultStatus.SUCCESS)
}
