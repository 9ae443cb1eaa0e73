/*
 * Sealed purchase result whose private constructor limits subclasses to nested types, such as
 * Purchase.
 */
package tortelin

sealed class PurchaseResult private constructor() : Event {

    data class Purchased(val purchased: Boolean?) : PurchaseResult()

}
