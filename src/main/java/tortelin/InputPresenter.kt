/*
 * Turns the name dialog's events into InputNameState, whose flag follows whether the entered text
 * is non-empty. A save press sends the trimmed text to router under args.resultKey. The save path
 * is joined to the state stream through StateCombiner, which passes each state through unchanged.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder

public class InputPresenter(
    view: StateStore<InputEvent, InputNameState>,
    lifecycleHolder: LifecycleHolder,
    val router: StringPairCallback,
    val args: InputNameDialogArgs
) : BasePresenter<InputEvent, InputNameState>(view, lifecycleHolder) {

    override fun bindIntents(events: q22<InputEvent>): q22<InputNameState> {
        val saveClickEvents: q22<InputEvent.SaveClick> = events.y(InputEvent.SaveClick::class.java)
        val inputChangeEvents: q22<InputEvent.InputChange> = events.y(InputEvent.InputChange::class.java)
        // Each save press is combined with a text change through InputChangeCombiner.
        // requireNotNull throws IllegalArgumentException when args.resultKey is null, and the text
        // is trimmed, so "  Bob " is sent as "Bob".
        val action: q22<Unit> = r62(saveClickEvents, InputChangeCombiner, inputChangeEvents)
            .l(m32<InputEvent.InputChange> { event: InputEvent.InputChange ->
                router.accept(requireNotNull(args.resultKey), event.value.trim())
            }, y32.d, y32.c, y32.c)
            .t(ToUnitMapper)
            .B(Unit)
            .k()
        // Typing "a" gives InputNameState(true), and clearing the field gives
        // InputNameState(false).
        return r62(
            events.y(InputEvent.InputChange::class.java)
                .t(NonEmptyInputCheck)
                .B(false)
                .k()
                .t(BooleanToStateMapper),
            StateCombiner,
            action
        )
    }

    /**
     * Drops the save press and keeps the text change, because the change carries the value to
     * send.
     */
    object InputChangeCombiner :
        j32<InputEvent.SaveClick, InputEvent.InputChange, InputEvent.InputChange> {
        override fun a(
            saveClick: InputEvent.SaveClick,
            changeEvent: InputEvent.InputChange
        ): InputEvent.InputChange {
            return changeEvent
        }
    }

    /**
     * action only signals that a save happened, and the text is not passed on.
     */
    object ToUnitMapper : q32<InputEvent.InputChange, Unit> {
        override fun a(p1: InputEvent.InputChange) {}
    }

    /**
     * Returns the state as it is, because action supplies no data to it.
     */
    object StateCombiner : j32<InputNameState, Unit, InputNameState> {
        override fun a(state: InputNameState, unit: Unit): InputNameState {
            return state
        }
    }

    /**
     * True for any non-empty string, including one made only of spaces.
     */
    object NonEmptyInputCheck : q32<InputEvent.InputChange, Boolean> {
        override fun a(event: InputEvent.InputChange): Boolean {
            return event.value.isNotEmpty()
        }
    }

    object BooleanToStateMapper : q32<Boolean, InputNameState> {
        override fun a(enabled: Boolean) = InputNameState(enabled)
    }
}
