/*
 * On every resume, copies light status bar, light navigation bar and navigation bar color from a
 * theme built out of the fragment's themeResId onto its activity's window. The bars then follow
 * the fragment's style rather than the activity's. The theme is built once, on first use, and
 * reused; saving the owner's state goes through DelegateUtils.restoreState.
 */
package com.drasaro.tortelin.core.lifecycle

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import androidx.lifecycle.LifecycleOwner
import tortelin.ActivityLifecycleListener
import tortelin.DelegateUtils
import tortelin.restoreState
import tortelin.HostFragment
import timber.log.Timber
import tortelin.resolveBoolean
import tortelin.resolveColor

class SystemUiLifecycle(private val fragment: HostFragment) : ActivityLifecycleListener {
    init {
        // Logs each instance created, one for each fragment it is built for.
        Timber.d("New system ui lifecycle for $fragment")
    }

    /**
     * The theme is built lazily and reused, so a themeResId change after the first resume has no
     * effect on this instance.
     */
    private val theme: Resources.Theme by lazy {
        val r = fragment.resources.newTheme().apply {
            applyStyle(fragment.themeResId, true)
        }

        r
    }

    override fun onResume(owner: LifecycleOwner) {
        // With no activity, nothing is changed and the theme is not built.
        val activity = fragment.activity ?: return
        theme.let { theme ->
            val fragmentActivity = activity
            fragmentActivity.window.decorView.apply {
                // The `or` sets only the light-status-bar bit, and the `and` with its inverse
                // clears only that bit, so the other visibility flags on the decor view are kept.
                systemUiVisibility = if (theme.resolveBoolean(android.R.attr.windowLightStatusBar)) {
                    systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
        theme.let { theme ->
            val fragmentActivity = activity
            // Below O_MR1, neither the light navigation bar flag nor the navigation bar color is
            // changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                fragmentActivity.window.decorView.apply {
                    systemUiVisibility = if (theme.resolveBoolean(android.R.attr.windowLightNavigationBar)) {
                        systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                    }
                }
                // This color comes from the fragment's theme, so it replaces whatever color the
                // activity set earlier.
                fragmentActivity.window.navigationBarColor = theme.resolveColor(activity, android.R.attr.navigationBarColor)
            }
        }
    }

    override fun onActivitySaveInstanceState(owner: LifecycleOwner, state: Bundle) {
        DelegateUtils.restoreState(owner, state)

    }

    override fun onActivityCreated(owner: LifecycleOwner, bundle: Bundle?) {

    }
}
