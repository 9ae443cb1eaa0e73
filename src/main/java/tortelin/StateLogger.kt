/*
 * Logs each accepted value as a new state; any value that is not a State throws
 * ClassCastException.
 */
package tortelin

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

class StateLogger<T> : Consumer<Any> {
    override fun accept(value: Any) {
        Timber.d("New state: ${value as State}")
    }

    companion object {
        @JvmField
        val instance = StateLogger<Any>()
    }
}
