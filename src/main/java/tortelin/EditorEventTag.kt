/*
 * Declares a member-less interface usable only as a type marker.
 */
package tortelin

interface EditorEventTag
