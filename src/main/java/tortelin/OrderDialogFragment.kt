/*
 * The order dialog as EmptyResultMapper sees it: only the type of its result, which the mapper
 * turns into EmptyResult.
 */
package tortelin

class OrderDialogFragment {
    class Result
}

/** The no-content result EmptyResultMapper gives for every order-dialog result. */
object EmptyResult
