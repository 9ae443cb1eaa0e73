/*
 * Declares an empty class with no members, state or behaviour.
 */
package tortelin

class Placeholder4
