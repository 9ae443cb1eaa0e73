/*
 * Presenter that turns action-selection events into actions states. Each selection reports its key
 * to the router under the args' result key, and then the fixed state built from the args' actions
 * is emitted again.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

class ActionsPresenter(
        view: StateStore<ActionEvent, ActionsState>,
        lifecycleHolder: LifecycleHolder,
        val router: ValueChangeListener,
        val args: ActionsBottomSheetFragmentArgs
) : BasePresenter<ActionEvent, ActionsState>(view, lifecycleHolder) {

    override fun bindIntents(events: Observable<ActionEvent>): Observable<ActionsState> {
        // requireNotNull throws IllegalArgumentException when the result key is missing;
        // startWith(Unit) lets combineLatest emit the initial state before any selection.
        val newState =
                events.ofType(ActionEvent.ActionSelected::class.java)
                        .doOnNext { router.onValueChanged(requireNotNull(args.resultKey), it.key) }
                        .map(EventMapper)
                        .startWithItem(Unit)
                        .share()
        return Observable.combineLatest(Observable.just(ActionsState(args.actions)), newState, StateCombiner)
    }

    private object StateCombiner : BiFunction<ActionsState, Unit, ActionsState> {
        override fun apply(t1: ActionsState, t2: Unit): ActionsState {
            // Ignores the Unit, so every selection emits the same ActionsState again.
            return t1
        }
    }

    private object EventMapper : Function<ActionEvent.ActionSelected, Unit> {
        override fun apply(t: ActionEvent.ActionSelected) = Unit

    }
}
