/*
 * Logs any error that reaches an Rx chain's error callback, then swallows it.
 */
package tortelin

import tortelin.Consumer
import timber.log.Timber

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "Unhandled err in rx chain")
    }

}
