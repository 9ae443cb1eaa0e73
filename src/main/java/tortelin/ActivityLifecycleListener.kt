/*
 * Adds creation and state-saving callbacks, taking HostActivity and nullable Bundle, to
 * ActivityCallbacks.
 */
package tortelin

import android.os.Bundle

interface ActivityLifecycleListener:ActivityCallbacks{
    fun onActivityCreated(activity: HostActivity, savedInstanceState: Bundle?)
    fun onActivitySaveInstanceState(activity: HostActivity, outState: Bundle?)
}
