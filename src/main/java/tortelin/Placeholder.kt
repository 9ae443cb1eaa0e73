/*
 * A value-free singleton used as a type argument, as in ResultState<Placeholder>.
 */
package tortelin

object Placeholder
