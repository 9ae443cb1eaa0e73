/*
 * Exposes an event stream and subscribes to a state stream, returning the Subscription.
 */
package tortelin

interface StateStore<out Event, in State: SelectableItem>{
    val eventFlow:Observable<out Event>
    fun subscribeState(states:Observable<out State>):Subscription
}
