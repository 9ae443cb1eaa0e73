/*
 * Functional interface: three untyped arguments in, one untyped result out.
 */
package tortelin

fun interface TriFunction {
    fun invoke(first: Any?, second: Any?, third: Any?): Any?
}
