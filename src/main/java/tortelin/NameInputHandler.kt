/*
 * Forwards each entered name to the view model as NameChanged and always returns true.
 */
package tortelin

class NameInputHandler(private val presenter: NameViewModel) : (String) -> Boolean {
    override fun invoke(name: String): Boolean {
        presenter.onEvent(NameEvents.NameChanged(name))
        return true
    }
}
