/*
 * Forwards each entered name to the view model as NewTemplateNameSelected and always returns true.
 */
package tortelin

class NameInputHandler(private val presenter: NameViewModel) : (String) -> Boolean {
    override fun invoke(name: String): Boolean {
        presenter.emit(TemplateEvent.NewTemplateNameSelected(name))
        return true
    }
}
