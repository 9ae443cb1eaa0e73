/*
 * Declares a generic interface over R with no members.
 */
package tortelin

interface Outcome<R> {
}
