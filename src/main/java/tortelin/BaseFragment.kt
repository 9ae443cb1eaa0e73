/*
 * A base fragment that injects its dependencies, forwards creation and state saving to a
 * LifecycleHolder and reports a screen view on every start. Subclasses get an onPostResume hook
 * that runs right after onResume.
 */
package tortelin

import android.content.Context
import android.os.Bundle
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.LoggerLifecycle
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var lifecycleObserver: LifecycleHolder

    @Inject
    lateinit var router: ResultRouter

    @Inject
    lateinit var analyticsPresenter: AnalyticsPresenter

    /** The parts made with the screen, its presenter among them. */
    @Inject
    lateinit var screenParts: Set<@JvmSuppressWildcards Any>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before any later
        // callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The logger is added before the holder is registered as an observer. The holder then
        // receives savedInstanceState directly, because lifecycle events do not carry it.
        lifecycleObserver.addLifecycle(LoggerLifecycle)
        lifecycle.addObserver(lifecycleObserver)
        lifecycleObserver.onCreate(
            owner = this,
            savedInstanceState = savedInstanceState,
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the fragment records another screen view.
        analyticsPresenter.trackScreenView(screenClass = ScreenClasses.of(javaClass))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleObserver.onSaveInstanceState(
            owner = this,
            outState = outState,
        )
    }

    override fun onResume() {
        super.onResume()
        onPostResume()
    }

    open fun onPostResume() {
    }
}
