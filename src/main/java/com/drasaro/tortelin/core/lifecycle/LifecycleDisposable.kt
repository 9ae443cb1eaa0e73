/*
 * Collects subscriptions into one CompositeDisposable through addDisposable and clears that
 * composite every time the owner stops, so anything added is held only until the next onStop;
 * saving the owner's state goes through DelegateUtils.restoreState.
 */
package com.drasaro.tortelin.core.lifecycle

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import tortelin.ActivityLifecycleListener
import tortelin.DelegateUtils
import tortelin.restoreState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class LifecycleDisposable(val innerDisposable: CompositeDisposable = CompositeDisposable()) : ActivityLifecycleListener {

    override fun onStop(owner: LifecycleOwner) {
        innerDisposable.clear()
    }

    override fun onActivitySaveInstanceState(owner: LifecycleOwner, state: Bundle) {
        DelegateUtils.restoreState(owner, state)
    }

    /**
     * Subscriptions added after the owner's latest stop are kept until its next onStop.
     */
    fun addDisposable(disposable: Disposable) {
        innerDisposable.add(disposable)
    }

    override fun onActivityCreated(owner: LifecycleOwner, bundle: Bundle?) {

    }
}
