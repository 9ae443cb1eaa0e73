/*
 * Turns each input into a stream that first emits an IN_PROGRESS state, then a success result when
 * the Completable finishes, or an error state instead of failing.
 */
package tortelin

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class LoadingStateMapper<T>(val source: (T) -> Completable) :
    Function<T, Observable<ResultState>> {
    override fun apply(t: T): Observable<ResultState> {
        return Observable.just(ResultState(ResultStatus.IN_PROGRESS))
            .concatWith(source(t).toSingle(SuccessSupplier.INSTANCE))
            .onErrorReturn(ErrorToResultMapper)
    }

}

/**
 * Runs source for each item and reports its status: IDLE before any item, then IN_PROGRESS and
 * SUCCESS or ERROR for each.
 */
fun <T : Any> Observable<T>.mapToActionStatus(source: (T) -> Completable): Observable<ResultState> =
    flatMap(LoadingStateMapper(source)).startWithItem(ResultState(ResultStatus.IDLE))
