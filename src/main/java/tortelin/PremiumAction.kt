/*
 * The Premium screen's actions: subscribe yearly or monthly.
 */
package tortelin

sealed class PremiumAction : Marker2, Marker
{
    object SubscribeYearlyAction : PremiumAction()
    object SubscribeMonthlyAction : PremiumAction()
}
