/*
 * Callable that records a swipe direction on the screen it was built with.
 */
package tortelin

class ResultSetter(private val activeScreen: ImageViewer) : Function1<SwipeDirection, Unit> {
    override fun invoke(direction: SwipeDirection): Unit = run {
        activeScreen.swipeDirection = direction
    }
}
