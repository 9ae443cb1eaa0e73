/*
 * Base for suspend lambdas that carry an arity. With no completion it renders itself through
 * Reflection.factory; otherwise it uses the parent's toString.
 */
package tortelin

abstract class SuspendLambda(
    override val count: Int,
    completion: kotlin.coroutines.Continuation<Any>?
) : InterceptedContinuation(completion), FunctionArity {
    override fun toString(): String =
        if (completion == null)
            Reflection.factory.renderLambdaToString(this)
        else
            super.toString()
}
