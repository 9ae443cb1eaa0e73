/*
 * Empty marker interface with no members: the events of the fragments built on BaseMviFragment
 * implement it, and ViewEvent is the name ImagePickResult gives it.
 */
package tortelin

interface Marker

typealias ViewEvent = Marker
