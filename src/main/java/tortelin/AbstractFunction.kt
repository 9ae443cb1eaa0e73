/*
 * Gives function objects a fixed arity and Serializable support; toString uses Kotlin reflection
 * to render a lambda description.
 */
package tortelin

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * The base class for all function objects with arbitrary many arguments.
 */
public abstract class AbstractFunction<out R>(override val arity: Int) : FunctionBase<R>, Serializable {
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
