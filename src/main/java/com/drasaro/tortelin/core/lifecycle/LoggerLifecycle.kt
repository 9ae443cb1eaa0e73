/*
 * Singleton listener that writes one debug line per lifecycle event. Each override passes a fixed
 * event label to logEvent, which tags every logging tree with the owner's class name before
 * logging. Because it is an object, the same instance can be registered with many holders.
 */
package com.drasaro.tortelin.core.lifecycle

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import tortelin.ActivityLifecycleListener
import timber.log.Timber

object LoggerLifecycle : ActivityLifecycleListener {

    override fun onResume(owner: LifecycleOwner) {
        logEvent(owner, "onResume")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        logEvent(owner, "onDestroy")
    }

    override fun onCreate(owner: LifecycleOwner) {
        logEvent(owner, "onCreate")
    }

    override fun onPause(owner: LifecycleOwner) {
        logEvent(owner, "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        logEvent(owner, "onStop")
    }

    override fun onStart(owner: LifecycleOwner) {
        logEvent(owner, "onStart")
    }

    override fun onActivitySaveInstanceState(owner: LifecycleOwner, state: Bundle) {
        logEvent(owner, "onSaveInstanceState")
    }

    override fun onActivityCreated(owner: LifecycleOwner, bundle: Bundle?) {
        logEvent(owner, "onRestoreInstanceStateOnCreate")
    }

    /**
     * The tag is set on every tree before the debug call, so the message is logged under the
     * owner's simple class name.
     */
    private fun logEvent(fragment: LifecycleOwner, event: String) {
        val name = fragment::class.java.simpleName
        Timber.tag(name).d(event)
    }
}
