package tortelin

interface ProgressListener {
    fun onProgressChanged(progress: Int)
    fun onProgressStopped(progress: Int)
}
