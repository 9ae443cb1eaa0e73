/*
 * Sealed purchase result whose private constructor limits subclasses to nested types, such as
 * Purchase.
 */
package tortelin

sealed class PurchaseResult private constructor() : Marker2 {

    data class Purchased(val purchased: Boolean?) : PurchaseResult()

}
