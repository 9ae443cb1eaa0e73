package tortelin

/**
 * UI events from the template screen: choosing a new template name, tapping buy with the item's
 * purchase state, and searching.
 */
sealed class TemplateEvent : ViewEvent {

    data class NewTemplateNameSelected(val name: String) : TemplateEvent()

    data class BuyClicked(
        val templateName: String,
        val isBought: Boolean
    ) : TemplateEvent()

    data class SearchQuery(val query: String) : TemplateEvent()
}
