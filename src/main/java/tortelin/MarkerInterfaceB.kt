/*
 * Declares an empty interface with no members, so implementing it adds no behavior.
 */
/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package tortelin

interface MarkerInterfaceB  {
}
