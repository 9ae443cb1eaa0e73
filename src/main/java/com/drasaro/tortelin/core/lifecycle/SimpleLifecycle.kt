/*
 * Adapts a set of optional lambdas to ActivityLifecycleListener. Every parameter defaults to null,
 * so callers pass only the callbacks they need, usually by name. The lambdas are fixed at
 * construction; nothing can be swapped later.
 */
package com.drasaro.tortelin.core.lifecycle

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import tortelin.ActivityLifecycleListener

class SimpleLifecycle(
    threeArgCallback: ((LifecycleOwner, Any?, Any?) -> Unit)? = null,
    otherThreeArgCallback: ((LifecycleOwner, Any?, Any?) -> Unit)? = null,
    private val onCreateCallback: ((LifecycleOwner) -> Unit)? = null,
    private val restoreStateCallback: ((LifecycleOwner, bundle: Bundle?) -> Unit)? = null,
    private val onResumeCallback: ((LifecycleOwner) -> Unit)? = null,
    private val onPauseCallback: ((LifecycleOwner) -> Unit)? = null,
    private val onStartCallback: ((LifecycleOwner) -> Unit)? = null,
    private val onStopCallback: ((LifecycleOwner) -> Unit)? = null,
    private val saveStateCallback: ((LifecycleOwner, bundle: Bundle) -> Unit)? = null,
    private val onDestroyCallback: ((LifecycleOwner) -> Unit)? = null,
) : ActivityLifecycleListener {
    /**
     * Each override uses ?.invoke, so an event without a callback is a no-op rather than an error.
     */
    override fun onResume(owner: LifecycleOwner) {
        onResumeCallback?.invoke(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyCallback?.invoke(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        onCreateCallback?.invoke(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseCallback?.invoke(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopCallback?.invoke(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartCallback?.invoke(owner)
    }

    /**
     * The Bundle arriving here is non-null, which matches saveStateCallback's parameter type.
     */
    override fun onActivitySaveInstanceState(owner: LifecycleOwner, state: Bundle) {
        saveStateCallback?.invoke(owner, state)

    }

    /**
     * bundle may be null and is forwarded as is, so restoreStateCallback must cope with a null
     * Bundle.
     */
    override fun onActivityCreated(owner: LifecycleOwner, bundle: Bundle?) {
        restoreStateCallback?.invoke(owner, bundle)
    }
}
