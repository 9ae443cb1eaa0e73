/*
 * Adds creation and state-saving callbacks, taking HostActivity and nullable Bundle, to
 * ActivityCallbacks.
 * Listens to a lifecycle owner's events, plus the two that carry its saved state. The listeners
 * name them onActivityCreated (given the non-null Bundle of onSaveInstanceState) and
 * onActivitySaveInstanceState (given the nullable Bundle of onCreate); the owners call them as
 * onSaveInstanceState and onCreate.
 */
package tortelin

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface ActivityLifecycleListener : DefaultLifecycleObserver {
    fun onActivityCreated(owner: LifecycleOwner, state: Bundle)
    fun onActivitySaveInstanceState(owner: LifecycleOwner, bundle: Bundle?)

    fun onCreate(owner: LifecycleOwner, savedInstanceState: Bundle?) = onActivitySaveInstanceState(owner, savedInstanceState)

    fun onSaveInstanceState(owner: LifecycleOwner, outState: Bundle) = onActivityCreated(owner, outState)
}
