/*
 * Declares an empty class with no members or state.
 */
package tortelin

class ResultPath
