/*
 * Abstract base that is also a Throwable-to-Unit function; subclasses supply onError.
 */
package tortelin

abstract class ErrorObserver : SettingsMarker, Function1<Throwable, kotlin.Unit> {
    abstract fun onError(it: Throwable)
}
