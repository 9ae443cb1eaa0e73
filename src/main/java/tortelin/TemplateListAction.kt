/*
 * Sealed set of user intents for the template list; singleton objects carry no data, while the
 * data classes carry feed ids or an entered name.
 */
package tortelin

sealed class TemplateListAction : Marker {
    object RefreshAction : TemplateListAction()

    data class FeedClicked(val id: Long) : TemplateListAction()
    data class EditFeedClicked(val id: Long) : TemplateListAction()
    data class NewTemplateNameSelected(val name: String) : TemplateListAction()
    data class EditNameSelected(val name: String) : TemplateListAction()
    object ResetAction : TemplateListAction()
    object ClearAction : TemplateListAction()
    object DismissAction : TemplateListAction()
    object BackAction : TemplateListAction()
    object BuyMyBeerOrLowerTheAdAction : TemplateListAction()

    data class DeleteFeedsClicked(val ids: List<Long>) : TemplateListAction()
    object DeleteConfirmedAction : TemplateListAction()
}
