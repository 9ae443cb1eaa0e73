/*
 * Defines a sealed pair of stateless singleton actions for exhaustive matching.
 */
package tortelin

sealed class PremiumAction : Marker2, Marker
{
    object SubscribeYearlyAction : PremiumAction()
    object SubscribeMonthlyAction : PremiumAction()
}
