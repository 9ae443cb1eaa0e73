/*
 * Drives an editor's menus from user actions and produces the state the menu view renders.
 * bindEvents splits the incoming actions three ways: some choose which bottom menu is open, some
 * choose which text sub-menu is open, and the rest are forwarded as edits to the PlayerControls
 * held in contract. The two menu choices are combined with the contract's text parameters and the
 * font list from fontsUseCase into one PostEditorMenuState, built by its constructor in that
 * argument order, while the edit forwarding adds only its side effects.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder

class EditorMenuPresenter(
    view: StateStore<EditorAction, PostEditorMenuState>,
    lifecycleHolder: LifecycleHolder,
    val router: Marker,
    val contract: Optional2<PlayerControls>,
    val fontsUseCase: FontsUseCase
) : BasePresenter<EditorAction, PostEditorMenuState>(
    view, lifecycleHolder
) {
    /**
     * Every contract call goes through contract.get() inside a lambda, so the PlayerControls is
     * looked up each time an action arrives rather than once when the events are bound.
     */
    override fun bindEvents(events: q22<EditorAction>): q22<PostEditorMenuState> {

        // Undo gives Main, Close gives TextEditor, Redo gives BgColor and Done gives ElColor; the
        // contract's currentMenu() is taken in as a fifth source so menu changes coming from the
        // contract also appear, and every resulting value is passed back to setCurrentMenu.
        val bottomMenu = with(events) {
            q22.w(
                y(EditorAction.Undo::class.java)
                    .t { CurrentMenuOpened.Main },
                y(EditorAction.Close::class.java)
                    .t { CurrentMenuOpened.TextEditor },
                y(EditorAction.Redo::class.java)
                    .t { CurrentMenuOpened.BgColor },
                y(EditorAction.Done::class.java)
                    .t { CurrentMenuOpened.ElColor },
                contract.get().currentMenu()
            ).B(CurrentMenuOpened.Main).k()
        }.l(
            { contract.get().setCurrentMenu(it) },
            y32.d,
            y32.c,
            y32.c
        )

        // Underline gives EditText, Strikethrough Fonts, ResetFormatting Settings and Back Color;
        // unlike bottomMenu this has no contract source and nothing is written back, so the
        // contract is never told of the text sub-menu here.
        val textMenu = with(events) {
            q22.v(
                y(EditorAction.Underline::class.java)
                    .t { CurrentTextMenuOpened.EditText },
                y(EditorAction.Strikethrough::class.java)
                    .t { CurrentTextMenuOpened.Fonts },
                y(EditorAction.ResetFormatting::class.java)
                    .t { CurrentTextMenuOpened.Settings },
                y(EditorAction.Back::class.java)
                    .t { CurrentTextMenuOpened.Color }
            ).B(CurrentTextMenuOpened.EditText).k()
        }

        // Each editing action calls the matching contract setter with its payload (newText,
        // fontNameInAssets, value, alignment or formatting) and is then reduced to Unit, because
        // only that call matters; Bold and Italic carry no payload and just toggle.
        val textMenuActions = with(events) {
            q22.w(
                y(EditorAction.Bold::class.java)
                    .l(
                        { contract.get().toggleBold() },
                        y32.d,
                        y32.c,
                        y32.c
                    ).t { Unit },
                y(EditorAction.Italic::class.java)
                    .l(
                        { contract.get().toggleItalic() },
                        y32.d,
                        y32.c,
                        y32.c
                    ).t { Unit },
                y(EditorAction.TextChanged::class.java)
                    .l(
                        { contract.get().setText(it.newText) },
                        y32.d,
                        y32.c,
                        y32.c
                    ).t { Unit },
                y(EditorAction.FontChanged::class.java)
                    .l(
                        { contract.get().setFont(it.fontNameInAssets) },
                        y32.d,
                        y32.c,
                        y32.c
                    ).t { Unit },
                y(EditorAction.TextSizeChanged::class.java)
                    .l(
                        { contract.get().setTextSize(it.value) },
                        y32.d,
                        y32.c,
                        y32.c
                    ).t { Unit },
                y(EditorAction.LetterSpacingChanged::class.java)
                    .l(
                        { contract.get().setLetterSpacing(it.value) },
                        y32.d,
                        y32.c,
                        y32.c
                    ).t { Unit },
                y(EditorAction.LineSpacingChanged::class.java)
                    .l(
                        { contract.get().setLineSpacing(it.value) },
                        y32.d,
                        y32.c,
                        y32.c
                    ).t { Unit },
                y(EditorAction.AlignmentSelected::class.java)
                    .l(
                        { contract.get().setAlignment(it.alignment) },
                        y32.d,
                        y32.c,
                        y32.c
                    ).t { Unit },
                y(EditorAction.FormattingClicked::class.java)
                    .l(
                        { contract.get().setFormatting(it.formatting) },
                        y32.d,
                        y32.c,
                        y32.c
                    ).t { Unit }
            ).B(Unit).k()
        }

        // The text actions only forward changes to the contract; the emitted state is always the combined one.
        return r62(
            q22.h(
                arrayOf(
                    bottomMenu,
                    textMenu,
                    contract.get().textParams().k(),
                    q22.s(fontsUseCase.getFonts())
                ),
                y32.c(::PostEditorMenuState),
                m22.a
            ),
            j32<PostEditorMenuState, Unit, PostEditorMenuState> { menuState, action ->
                menuState
            },
            textMenuActions
        )
    }
}
