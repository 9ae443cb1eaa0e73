/*
 * Empty marker interface; it declares no members for implementers to supply.
 */
package tortelin

interface ScopeMarker
