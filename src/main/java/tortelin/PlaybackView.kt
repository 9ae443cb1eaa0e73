/*
 * A frame-animation player view's listener, which CallbackDispatcher implements.
 */
package tortelin

object PlaybackView {
    interface PlaybackListener {
        fun onProgress(frame: Int, percentDone: Float, remainingFrames: Int)
        fun onStart(frame: Int)
        fun onStop(frame: Int)
    }
}
