/*
 * Declares an empty interface with no members to implement.
 */
package tortelin

interface EmptyMarker
