/*
 * Declares an empty class with no members or behaviour of its own.
 */
package tortelin

class EmptyHolder2 {
}
