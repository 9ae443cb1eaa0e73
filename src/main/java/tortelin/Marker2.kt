/*
 * Empty marker interface with no members; types opt in by implementing it.
 */
package tortelin

interface Marker2
