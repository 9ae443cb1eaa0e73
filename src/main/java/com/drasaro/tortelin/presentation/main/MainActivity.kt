/*
 * Single activity that hosts the navigation graph, exposes the Dagger injector to its fragments
 * and shows reported errors. onResult finds the HostFragment that is currently in the navHost
 * container and passes the message to its snackbarFactory.
 */
package com.drasaro.tortelin.presentation.main

import com.drasaro.tortelin.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import tortelin.BaseActivity
import tortelin.HostFragment
import tortelin.NavHandler
import tortelin.ResultListener

class MainActivity : BaseActivity(R.layout.activity_main), HasAndroidInjector, ResultListener {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var router: NavHandler

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onSupportNavigateUp(): Boolean {
        // The navigation controller goes first, and the superclass runs only when it did not
        // handle the up action.
        var handled = router.navController.navigateUp()
        handled = handled || super.onSupportNavigateUp()
        return handled
    }

    override fun onResult(error: String) {
        // Fragment currently shown inside the navigation host
        val hostFragment = supportFragmentManager.findFragmentById(R.id.navHost)
            ?.childFragmentManager?.fragments?.firstOrNull { it is HostFragment } as? HostFragment
        // If no HostFragment is currently shown, the error is silently dropped.
        hostFragment?.snackbarFactory?.onToggle(error, true)
    }

}
