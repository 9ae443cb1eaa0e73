/*
 * Declares an interface with no members.
 */
package tortelin

interface Marker5
