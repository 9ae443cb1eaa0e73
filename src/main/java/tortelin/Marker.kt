/*
 * Empty marker interface with no members, so implementing it adds no behaviour.
 */
/*
 * Declares an empty interface with no members.
 */
/*
 * An empty interface: implementing it adds a type but no members.
 */
/*
 * Empty interface with no methods; implementing it only adds a type.
 */
package tortelin

interface Marker

typealias ViewEvent = Marker
