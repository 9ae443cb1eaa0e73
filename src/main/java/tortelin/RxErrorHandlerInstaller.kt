/*
 * When this object is first initialised, it installs a global Rx error handler that logs each
 * throwable through Timber and skips consecutive repeats of the same instance.
 */
package tortelin

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

@Suppress("unused")
object RxErrorHandlerInstaller {
    init {
        RxJavaPlugins.setErrorHandler(object : Consumer<Throwable> {
            var lastError: Throwable? = null

            override fun accept(t: Throwable) {
                // the same error is logged only once in a row
                if (lastError !== t) {
                    Timber.e(t, "rx error")
                }
                lastError = t
            }
        })
    }
}
