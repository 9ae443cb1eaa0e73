/*
 * Controls an editor player: sets the screen, the text and its styling, volume and speed, drives
 * playback, and exposes progress and text parameters as observables.
 */
package tortelin

interface PlayerControls {
    fun setScreen(screen: EditorScreen)
    fun setTitle(title: String)
    fun setText(text: String)
    fun setAlignment(alignment: TextAlignment)
    fun setStyle(style: TextStyle)
    fun setVolume(volume: Float)
    fun setSpeed(speed: Float)
    fun stop()
    fun pause()
    fun seekTo(position: Int)
    fun getProgressFlow(): Observable<EditorScreen>
    fun getStateFlow(): Observable<CurrentTextParams>
}
