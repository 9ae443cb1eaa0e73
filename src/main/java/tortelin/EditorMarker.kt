/*
 * Declares no members, so it only tags the types that implement it.
 */
package tortelin

public interface EditorMarker
