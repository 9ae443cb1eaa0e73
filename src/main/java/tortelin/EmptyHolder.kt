/*
 * Declares a class with no members, state or behavior.
 */
package tortelin

class EmptyHolder
