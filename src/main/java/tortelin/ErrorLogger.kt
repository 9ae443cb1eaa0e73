/*
 * Logs each received throwable through one shared instance, and any input that is not a throwable
 * fails the cast.
 */
package tortelin

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

internal class ErrorLogger<T> : Consumer<T> {
    companion object {
        @JvmField
        val INSTANCE = ErrorLogger<Any>()
    }

    override fun accept(t: T) {
        Timber.e(t as Throwable, "Unhandled err in rx chain")
    }
}
