/*
 * Declares an empty interface with no members.
 */
package tortelin

interface Marker
