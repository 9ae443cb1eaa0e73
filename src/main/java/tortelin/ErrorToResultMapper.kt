/*
 * Wraps any throwable in an ERROR ResultState that carries that throwable.
 */
package tortelin

import io.reactivex.rxjava3.functions.Function

public object ErrorToResultMapper : Function<Throwable, ResultState> {

    override fun apply(p1: Throwable): ResultState = ResultState(ResultStatus.ERROR, p1)
}
