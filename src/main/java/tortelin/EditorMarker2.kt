/*
 * Declares an empty marker interface with no members to implement.
 */
package tortelin

interface EditorMarker2
