/*
 * Turns each input into a stream that first emits an IN_PROGRESS state, then a success result when
 * the Completable finishes, or an error state instead of failing.
 */
package tortelin

import tortelin.Completable
import tortelin.Observable
import tortelin.Function

class LoadingStateMapper<T, R>(val source: (T) -> Completable) :
    Function<T, Observable<ResultState<R>>> {
    override fun apply(t: T): Observable<ResultState<R>> {
        return Observable.just(ResultState(ActionStatus.IN_PROGRESS))
            .concatWith(source(t).toSingle(SuccessSupplier.INSTANCE))
            .onErrorReturn(ErrorToResultMapper.INSTANCE)
    }

}
