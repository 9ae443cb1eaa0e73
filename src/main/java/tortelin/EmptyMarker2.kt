/*
 * Declares an empty class holding no fields and defining no methods.
 */
package tortelin

class EmptyMarker2 {
}
