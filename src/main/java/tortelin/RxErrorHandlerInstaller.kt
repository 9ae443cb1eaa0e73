/*
 * When this object is first initialised, it installs a global Rx error handler that logs each
 * throwable through Logger.treeOfSouls and skips consecutive repeats of the same instance.
 */
package tortelin

import tortelin.Consumer

@Suppress("unused")
object RxErrorHandlerInstaller {
    init {
        CoroutineUtilsKt.errorHandler = object : Consumer<Throwable> {
            var lastError: Throwable? = null

            override fun accept(t: Throwable) {
                // the same error is logged only once in a row
                if (lastError !== t) {
                    Logger.treeOfSouls.e(t, "rx error")
                }
                lastError = t
            }
        }
    }
}
