/*
 * A singleton object with no members or state.
 */
package tortelin

object Placeholder
