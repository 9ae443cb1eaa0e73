/*
 * Turns the name dialog's events into InputNameState, whose flag follows whether the entered text
 * is non-empty. A save press sends the trimmed text to router under args.resultKey. The save path
 * is joined to the state stream through StateCombiner, which passes each state through unchanged.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

public class InputPresenter(
    view: StateStore<InputEvent, InputNameState>,
    lifecycleHolder: LifecycleHolder,
    val router: StringPairCallback,
    val args: InputNameDialogFragmentArgs
) : BasePresenter<InputEvent, InputNameState>(view, lifecycleHolder) {

    override fun bindIntents(events: Observable<InputEvent>): Observable<InputNameState> {
        val saveClickEvents: Observable<InputEvent.SaveClick> = events.ofType(InputEvent.SaveClick::class.java)
        val inputChangeEvents: Observable<InputEvent.InputChange> = events.ofType(InputEvent.InputChange::class.java)
        // Each save press is combined with a text change through InputChangeCombiner.
        // requireNotNull throws IllegalArgumentException when args.resultKey is null, and the text
        // is trimmed, so "  Bob " is sent as "Bob".
        val action: Observable<Unit> = saveClickEvents.withLatestFrom(inputChangeEvents, InputChangeCombiner)
            .doOnNext { event: InputEvent.InputChange ->
                router.accept(requireNotNull(args.resultKey), event.value.trim())
            }
            .map(ToUnitMapper)
            .startWithItem(Unit)
            .distinctUntilChanged()
        // Typing "a" gives InputNameState(true), and clearing the field gives
        // InputNameState(false).
        return events.ofType(InputEvent.InputChange::class.java)
                .map(NonEmptyInputCheck)
                .startWithItem(false)
                .distinctUntilChanged()
                .map(BooleanToStateMapper)
            .withLatestFrom(
            action,
            StateCombiner
        )
    }

    /**
     * Drops the save press and keeps the text change, because the change carries the value to
     * send.
     */
    object InputChangeCombiner :
        BiFunction<InputEvent.SaveClick, InputEvent.InputChange, InputEvent.InputChange> {
        override fun apply(
            saveClick: InputEvent.SaveClick,
            changeEvent: InputEvent.InputChange
        ): InputEvent.InputChange {
            return changeEvent
        }
    }

    /**
     * action only signals that a save happened, and the text is not passed on.
     */
    object ToUnitMapper : Function<InputEvent.InputChange, Unit> {
        override fun apply(event: InputEvent.InputChange) {}
    }

    /**
     * Returns the state as it is, because action supplies no data to it.
     */
    object StateCombiner : BiFunction<InputNameState, Unit, InputNameState> {
        override fun apply(state: InputNameState, unit: Unit): InputNameState {
            return state
        }
    }

    /**
     * True for any non-empty string, including one made only of spaces.
     */
    object NonEmptyInputCheck : Function<InputEvent.InputChange, Boolean> {
        override fun apply(event: InputEvent.InputChange): Boolean {
            return event.value.isNotEmpty()
        }
    }

    object BooleanToStateMapper : Function<Boolean, InputNameState> {
        override fun apply(enabled: Boolean) = InputNameState(enabled)
    }
}
