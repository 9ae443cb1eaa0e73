/*
 * Base type for objects that produce a Result value on demand.
 */
package tortelin

abstract class ResultProvider<Result> {
    abstract fun provide(): Result
}
