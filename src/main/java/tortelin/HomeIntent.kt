/*
 * Sealed set of user intents for Home's feed list; singleton objects carry no data, while the
 * data classes carry feed ids or an entered name.
 */
package tortelin

sealed class HomeIntent : ViewEvent {
    object RefreshAction : HomeIntent()

    data class FeedClicked(val id: Long) : HomeIntent()
    data class EditFeedClicked(val id: Long) : HomeIntent()
    data class NewFeedNameSelected(val name: String) : HomeIntent()
    data class EditNameSelected(val name: String) : HomeIntent()
    object SettingsClicked : HomeIntent()
    object MarketClicked : HomeIntent()
    object AddFeedClicked : HomeIntent()
    object BackAction : HomeIntent()
    object BuyMyBeerOrLowerTheAdAction : HomeIntent()

    data class DeleteFeedsClicked(val ids: List<Long>) : HomeIntent()
    object DeleteConfirmedAction : HomeIntent()
}
