/*
 * Exposes an event stream and subscribes to a state stream, returning the Disposable.
 */
package tortelin

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

interface StateStore<out Event, in State: SelectableItem>{
    val eventFlow:Observable<out Event>
    fun subscribeState(states:Observable<out State>):Disposable
}
