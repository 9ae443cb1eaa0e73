/*
 * Presenter that turns action-selection events into gallery states. Each selection reports its key
 * to the router under the args' result key, and then the fixed state built from the args' actions
 * is emitted again.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder

class GalleryPresenter2(
        view: StateStore<ActionEvent, GalleryState>,
        lifecycleHolder: LifecycleHolder,
        val router: ValueChangeListener,
        val args: ActionsBottomSheetFragmentArgs
) : BasePresenter<ActionEvent, GalleryState>(view, lifecycleHolder) {

    override fun bindEvents(events: Observable<ActionEvent>): Observable<GalleryState> {
        // requireNotNull throws IllegalArgumentException when the result key is missing;
        // startWith(Unit) lets combineLatest emit the initial state before any selection.
        val newState =
                events.ofType(ActionEvent.ActionSelected::class.java)
                        .doOnNext { router.onValueChanged(requireNotNull(args.resultKey), it.key) }
                        .map(EventMapper)
                        .startWith(Unit)
                        .share()
        return Observable.combineLatest(ValueSupplier(GalleryState(args.actions)), newState, StateCombiner)
    }

    private object StateCombiner : BiFunction<GalleryState, Unit, GalleryState> {
        override fun apply(t1: GalleryState, t2: Unit): GalleryState {
            // Ignores the Unit, so every selection emits the same GalleryState again.
            return t1
        }
    }

    private object EventMapper : Function<ActionEvent.ActionSelected, Unit> {
        override fun apply(t: ActionEvent.ActionSelected) = Unit

    }
}
