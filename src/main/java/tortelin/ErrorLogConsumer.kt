/*
 * Logs any error that reaches an Rx chain's error callback, then swallows it.
 */
package tortelin

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "Unhandled err in rx chain")
    }

}
