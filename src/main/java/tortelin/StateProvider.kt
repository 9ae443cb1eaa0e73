/*
 * Function that returns the current state of the screen it was given.
 */
package tortelin

class StateProvider(private val activeScreen: ImageViewer) : () -> Boolean {
    override fun invoke(): Boolean {
        return activeScreen.currentState()
    }
}
