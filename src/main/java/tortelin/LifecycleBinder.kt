/*
 * Registers a LifecycleDisposable with the given lifecycle and adds a CompositeDisposable to it
 * whenever the lifecycle's start callback fires.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleDisposable
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.SimpleLifecycle
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LifecycleBinder(
    private val lifecycle: LifecycleHolder,
    uiScheduler: Scheduler,
    private val openWebsiteRouter: UrlOpener,
) {

    private val disposable = LifecycleDisposable()

    init {
        lifecycle.addLifecycle(disposable)
        // The start callback adds to the same disposable registered just above.
        lifecycle.addLifecycle(
            SimpleLifecycle(
                onStartCallback = {
                    disposable.addDisposable(CompositeDisposable())
                }
            )
        )
    }

}
