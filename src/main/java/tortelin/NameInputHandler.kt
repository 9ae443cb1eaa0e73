/*
 * Forwards each entered name to the presenter as NewTemplateNameSelected and always returns true.
 */
package tortelin

class NameInputHandler(private val presenter: MarketPresenter) : (String) -> Boolean {
    override fun invoke(name: String): Boolean {
        presenter.emit(TemplateEvent.NewTemplateNameSelected(name))
        return true
    }
}
