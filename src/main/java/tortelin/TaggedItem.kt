/*
 * Marker interface without members, used to tag item types.
 */
package tortelin

interface TaggedItem
