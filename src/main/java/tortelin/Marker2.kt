/*
 * Empty marker interface with no members; types opt in by implementing it.
 */
package tortelin

interface Marker2

/** The events of the MVI screens built on BaseMviView. */
typealias Event = Marker2
