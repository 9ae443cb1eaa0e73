/*
 * Declares six no-argument hooks named after lifecycle stages; implementers supply every body.
 */
package tortelin

interface FeedLifecycleCallbacks {
    fun onCreate()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}
