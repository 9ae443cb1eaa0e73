/*
 * Exposes an event stream and subscribes to a state stream, returning the Subscription.
 */
package tortelin

interface StateStore<Event: Marker2, State: SelectableItem>{
    val eventFlow:Observable<Event>
    fun subscribeState(states:Observable<State>):Subscription
}
