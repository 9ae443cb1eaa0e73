/*
 * The three-argument function FunctionSetBridge forwards to, and the owner the bridge takes. The
 * app has no such function, so triFunction throws; nothing calls it.
 */
package tortelin

/** The owner of the three-argument function FunctionSetBridge stands for; the bridge does not use it. */
interface TriFunctionOwner

object FunctionSet {
    fun triFunction(first: Any?, second: Any?, third: Any?): Any? =
        throw UnsupportedOperationException("FunctionSet has no function")
}
