package tortelin

/**
 * Declares an interface with no members, so implementing it adds no methods.
 */
interface SettingsMarker
