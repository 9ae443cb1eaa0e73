/*
 * Listener that hands the owner's saved state to DelegateUtils.restoreState and does nothing on
 * creation or resume.
 */
package com.drasaro.tortelin.core.lifecycle

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import tortelin.ActivityLifecycleListener
import tortelin.DelegateUtils
import tortelin.restoreState

class BasicInsetsLifecycle : ActivityLifecycleListener{
    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onActivitySaveInstanceState(owner: LifecycleOwner, state: Bundle) {
        DelegateUtils.restoreState(owner, state)
    }

    override fun onActivityCreated(owner: LifecycleOwner, bundle: Bundle?) {

    }

}
