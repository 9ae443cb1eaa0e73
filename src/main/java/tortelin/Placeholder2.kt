/*
 * Empty class with no members and no constructor parameters.
 */
package tortelin

class Placeholder2
