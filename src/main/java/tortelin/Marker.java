/*
 * Empty interface with no methods; implementing it only adds a type.
 */
package tortelin;

public interface Marker {
}
