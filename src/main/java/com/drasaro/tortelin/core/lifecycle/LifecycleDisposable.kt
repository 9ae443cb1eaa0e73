/*
 * Collects subscriptions into one CompositeSubscription through addDisposable and clears that
 * composite every time the owner stops, so anything added is held only until the next onStop;
 * activity creation restores the owner's state through DelegateUtils.
 */
package com.drasaro.tortelin.core.lifecycle

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import tortelin.ActivityLifecycleListener
import tortelin.CompositeSubscription
import tortelin.DelegateUtils
import tortelin.restoreState
import tortelin.Subscription

/**
 * [ActivityLifecycleListener] that clears all disposables in [onStop].
 */
class LifecycleDisposable(val innerDisposable: CompositeSubscription = CompositeSubscription()) : ActivityLifecycleListener {

    override fun onStop(owner: LifecycleOwner) {
        innerDisposable.clear()
    }

    override fun onActivityCreated(owner: LifecycleOwner, state: Bundle) {
        DelegateUtils.restoreState(owner, state)
    }

    /**
     * Subscriptions added after the owner's latest stop are kept until its next onStop.
     */
    fun addDisposable(disposable: Subscription) {
        innerDisposable.add(disposable)
    }

    override fun onActivitySaveInstanceState(owner: LifecycleOwner, bundle: Bundle?) {

    }
}
