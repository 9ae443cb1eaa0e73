/*
 * Declares an empty class with no state or behavior.
 */
package tortelin

class NoOpHolder
