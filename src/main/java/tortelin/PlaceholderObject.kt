/*
 * Declares an empty class with no members or behaviour.
 */
package tortelin

class PlaceholderObject
