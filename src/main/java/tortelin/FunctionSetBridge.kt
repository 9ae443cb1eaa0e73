/*
 * Wraps FunctionSet.triFunction as a three-argument function value that can be passed wherever
 * such a lambda is expected.
 */
package tortelin

/**
 * Forwards every call to [FunctionSet.triFunction].
 */
class FunctionSetBridge(ignored: TriFunctionOwner) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        FunctionSet.triFunction(p1, p2, p3)
}
