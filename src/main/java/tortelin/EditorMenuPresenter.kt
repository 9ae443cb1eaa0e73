/*
 * Drives an editor's menus from user actions and produces the state the menu view renders.
 * bindIntents splits the incoming actions three ways: some choose which bottom menu is open, some
 * choose which text sub-menu is open, and the rest are forwarded as edits to the PostEditorCallbacks
 * held in contract. The two menu choices are combined with the contract's text parameters and the
 * font list from fontsUseCase into one PostEditorMenuState, built by its constructor in that
 * argument order, while the edit forwarding adds only its side effects.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.core.Observable

class EditorMenuPresenter(
    view: StateStore<EditorAction, PostEditorMenuState>,
    lifecycleHolder: LifecycleHolder,
    val router: ViewEvent,
    val contract: Optional<PostEditorCallbacks>,
    val fontsUseCase: FontsUseCase
) : BasePresenter<EditorAction, PostEditorMenuState>(
    view, lifecycleHolder
) {
    /**
     * Every contract call goes through contract.get() inside a lambda, so the PostEditorCallbacks is
     * looked up each time an action arrives rather than once when the events are bound.
     */
    override fun bindIntents(events: Observable<EditorAction>): Observable<PostEditorMenuState> {

        // BackToMain gives Main, OpenTextEditor TextEditor, EditBackground BgColor and EditElements
        // ElColor; the
        // contract's currentMenu() is taken in as a fifth source so menu changes coming from the
        // contract also appear, and every resulting value is passed back to setCurrentMenu.
        val bottomMenu = with(events) {
            Observable.mergeArray(
                ofType(EditorAction.BackToMain::class.java)
                    .map { EditorScreen.Main },
                ofType(EditorAction.OpenTextEditor::class.java)
                    .map { EditorScreen.TextEditor },
                ofType(EditorAction.EditBackground::class.java)
                    .map { EditorScreen.BgColor },
                ofType(EditorAction.EditElements::class.java)
                    .map { EditorScreen.ElColor },
                contract.get().currentMenu()
            ).startWithItem(EditorScreen.Main).distinctUntilChanged()
        }.doOnNext { contract.get().onMenuChanged(it) }

        // OpenTextKeyboard gives EditText, OpenTextFont Fonts, OpenTextSettings Settings and
        // OpenTextColor Color; unlike bottomMenu this has no contract source and nothing is
        // written back, so the contract is never told of the text sub-menu here.
        val textMenu = with(events) {
            Observable.merge(
                ofType(EditorAction.OpenTextKeyboard::class.java)
                    .map { TextTool.EditText },
                ofType(EditorAction.OpenTextFont::class.java)
                    .map { TextTool.Fonts },
                ofType(EditorAction.OpenTextSettings::class.java)
                    .map { TextTool.Settings },
                ofType(EditorAction.OpenTextColor::class.java)
                    .map { TextTool.Color }
            ).startWithItem(TextTool.EditText).distinctUntilChanged()
        }

        // Each editing action calls the matching contract setter with its payload (newText,
        // fontNameInAssets, value, alignment or formatting) and is then reduced to Unit, because
        // only that call matters; DuplicateText and DeleteText carry no payload.
        val textMenuActions = with(events) {
            Observable.mergeArray(
                ofType(EditorAction.DuplicateText::class.java)
                    .doOnNext { contract.get().onDuplicateText() }.map { Unit },
                ofType(EditorAction.DeleteText::class.java)
                    .doOnNext { contract.get().onDeleteText() }.map { Unit },
                ofType(EditorAction.TextChanged::class.java)
                    .doOnNext { contract.get().onTextChanged(it.newText) }.map { Unit },
                ofType(EditorAction.FontChanged::class.java)
                    .doOnNext { contract.get().onFontChanged(it.fontNameInAssets) }.map { Unit },
                ofType(EditorAction.TextSizeChanged::class.java)
                    .doOnNext { contract.get().onTextSizeChanged(it.value) }.map { Unit },
                ofType(EditorAction.LetterSpacingChanged::class.java)
                    .doOnNext { contract.get().onLetterSpacingChanged(it.value) }.map { Unit },
                ofType(EditorAction.LineSpacingChanged::class.java)
                    .doOnNext { contract.get().onLineSpacingChanged(it.value) }.map { Unit },
                ofType(EditorAction.AlignmentSelected::class.java)
                    .doOnNext { contract.get().onAlignmentChanged(it.alignment) }.map { Unit },
                ofType(EditorAction.FormattingClicked::class.java)
                    .doOnNext { contract.get().onFormattingClicked(it.formatting) }.map { Unit }
            ).startWithItem(Unit).distinctUntilChanged()
        }

        // The text actions only forward changes to the contract; the emitted state is always the combined one.
        return Observable.combineLatest(
            bottomMenu,
            textMenu,
            contract.get().textParams().distinctUntilChanged(),
            Observable.just(fontsUseCase.fontList),
            ::PostEditorMenuState
        ).withLatestFrom(
            textMenuActions,
            BiFunction<PostEditorMenuState, Unit, PostEditorMenuState> { menuState, action ->
                menuState
            }
        )
    }
}
