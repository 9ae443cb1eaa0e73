/*
 * Declares a class with no members, state or behaviour.
 */
package tortelin

class EmptyHolder3
