/*
 * Listener that restores the owner's state through DelegateUtils when the activity is created and
 * does nothing on save or resume.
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

    override fun onActivityCreated(owner: LifecycleOwner, state: Bundle) {
        DelegateUtils.restoreState(owner, state)
    }

    override fun onActivitySaveInstanceState(owner: LifecycleOwner, bundle: Bundle?) {

    }

}
