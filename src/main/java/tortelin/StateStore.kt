/*
 * Exposes an event stream and subscribes to a state stream, returning the Disposable.
 */
package tortelin

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

interface StateStore<out E, in S: State>{
    val eventFlow:Observable<out E>
    fun subscribeState(states:Observable<out S>):Disposable
}
