/*
 * Declares an empty interface with no members, used purely as a marker.
 */
package tortelin

interface PresenterTag
