/*
 * Listens to a lifecycle owner's events, plus the two that carry its saved state: the owners call
 * onCreate and onSaveInstanceState, which reach the listeners as onActivityCreated (given the
 * nullable Bundle of onCreate) and onActivitySaveInstanceState (given the non-null Bundle of
 * onSaveInstanceState).
 */
package tortelin

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface ActivityLifecycleListener : DefaultLifecycleObserver {
    fun onActivitySaveInstanceState(owner: LifecycleOwner, state: Bundle)
    fun onActivityCreated(owner: LifecycleOwner, bundle: Bundle?)

    fun onCreate(owner: LifecycleOwner, savedInstanceState: Bundle?) = onActivityCreated(owner, savedInstanceState)

    fun onSaveInstanceState(owner: LifecycleOwner, outState: Bundle) = onActivitySaveInstanceState(owner, outState)
}
