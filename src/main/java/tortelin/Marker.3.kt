/*
 * An empty interface: implementing it adds a type but no members.
 */
package tortelin

interface Marker
