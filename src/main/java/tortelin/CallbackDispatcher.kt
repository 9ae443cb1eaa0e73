/*
 * Adapts three optional lambdas to PlaybackView.PlaybackListener, passing each progress, start and
 * stop event to its matching lambda; a null lambda makes that event a no-op.
 */
package tortelin

/**
 * The constructor takes the handlers as frame, stop, start, so positional callers must pass the
 * stop handler before the start handler.
 */
class CallbackDispatcher(
    private val frameHandler: ((Int, Float, Int) -> Unit)?,
    private val stopHandler: ((Int) -> Unit)?,
    private val startHandler: ((Int) -> Unit)?
) : PlaybackView.PlaybackListener {

    override fun onProgress(frame: Int, percentDone: Float, remainingFrames: Int) {
        frameHandler?.invoke(frame, percentDone, remainingFrames)
    }

    override fun onStart(frame: Int) {
        startHandler?.invoke(frame)
    }

    override fun onStop(frame: Int) {
        stopHandler?.invoke(frame)
    }
}
