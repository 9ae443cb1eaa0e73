/*
 * The Premium screen's actions: subscribe yearly or monthly.
 */
package tortelin

sealed class PremiumAction : Event, ViewEvent
{
    object SubscribeYearlyAction : PremiumAction()
    object SubscribeMonthlyAction : PremiumAction()
}
