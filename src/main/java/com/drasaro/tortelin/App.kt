/*
 * Builds the Dagger graph as soon as the base context is attached and injects this application, so
 * its fields are set before onCreate runs. onCreate then plants a Timber tree that forwards log
 * calls to Crashlytics and starts template loading, with a thumbnail preloader subscribed to it.
 */
package com.drasaro.tortelin

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import tortelin.DaggerAppComponent
import tortelin.RxErrorHandlerInstaller
import tortelin.TemplateRepository
import tortelin.TemplateThumbnailPreloader
import timber.log.Timber

class App : Application(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var templatesUseCase: TemplateRepository

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        val appComponent = DaggerAppComponent.factory().create(this)
        // Injection has to finish here, because onCreate reads templatesUseCase right away.
        appComponent.inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()
        // Planted first, so logs written while templates load already go to Crashlytics.
        Timber.plant(CrashReportingTree())
        // Reaching the object runs its init, which installs the global Rx error handler.
        RxErrorHandlerInstaller
        templatesUseCase.loadTemplates()
            .subscribe(TemplateThumbnailPreloader(this))
    }

    class CrashReportingTree : Timber.Tree() {

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // VERBOSE and DEBUG match no branch and are dropped.
            when (priority) {
                Log.ERROR, Log.INFO, Log.WARN -> {
                    FirebaseCrashlytics.getInstance().log("$tag: $message, ex: ${t?.message}")
                }
                // ASSERT is recorded as a non-fatal exception, with t as its cause.
                Log.ASSERT -> {
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("Caught, level: ASSERT, tag: $tag, msg: $message", t))
                }
            }
        }

    }

}
