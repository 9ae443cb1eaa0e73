/*
 * Gives dialog fragments a shared lifecycle setup. onAttach calls AndroidSupportInjection.inject
 * before super. The three lateinit fields must be set by then, because onCreate and onStart read
 * them and would throw otherwise. onCreate adds LoggerLifecycle to the holder, registers the
 * holder as a lifecycle observer and passes the creation on to it. onSaveInstanceState passes the
 * saved state on in the same way. onStart reports the concrete class to trackScreenView, and
 * onResume calls the empty onScreenResumed hook.
 */
package tortelin

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.LoggerLifecycle
import dagger.android.support.AndroidSupportInjection

abstract class BaseDialogFragment : DialogFragment() {
    lateinit var lifecycleObserver: LifecycleHolder
    lateinit var resultRouter: ResultRouter
    lateinit var analyticsPresenter: AnalyticsPresenter

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleObserver.addLifecycle(LoggerLifecycle)
        lifecycle.addObserver(lifecycleObserver)
        lifecycleObserver.onCreate(this, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        analyticsPresenter.trackScreenView(ScreenClasses.of(this::class.java))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleObserver.onSaveInstanceState(this, outState)
    }

    override fun onResume() {
        super.onResume()
        onScreenResumed()
    }

    open fun onScreenResumed() {}
}
