/*
 * Wraps any throwable in an ERROR ResultState that carries that throwable.
 */
package tortelin

public object ErrorToResultMapper : q32<Throwable, ResultState> {

    override fun a(p1: Throwable): ResultState = ResultState(ResultStatus.ERROR, p1)
}
