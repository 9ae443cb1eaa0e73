/*
 * A value-free singleton used as a type argument, as in ResultState<Placeholder>.
 */
/*
 * Declares an empty class with no members or behavior of its own.
 */
package tortelin

object Placeholder
