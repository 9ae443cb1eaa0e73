/*
 * Renders a post-editor menu state into its views and turns user input into a single stream of
 * EditorAction events. onState shows the panel for the current screen and text tool, hides the
 * keyboard when text input is not shown, refreshes the font list, and syncs the text field and
 * three seek bars. eventFlow sets up the seek bars and merges their event streams with
 * eventSubject, while onViewCreated attaches the button listeners, text watcher and font list.
 * Four AtomicBoolean flags are shared between rendering and the input listeners, so that values
 * pushed in from state are not sent back as user edits and do not override a drag in progress.
 * fontsAdapter is lateinit and must be assigned before onViewCreated or onState runs, or
 * reading it throws.
 */
package com.drasaro.tortelin.presentation.postEditorMenu

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasaro.tortelin.R
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.roundToInt
import tortelin.BaseMviFragment
import tortelin.ClickListener
import tortelin.EditorAction
import tortelin.EditorScreen
import tortelin.FontItem
import tortelin.FormatClickListener
import tortelin.FontsAdapter
import tortelin.PickFontAction
import tortelin.PostEditorMenuState
import tortelin.State
import tortelin.TextTool
import tortelin.setVisible
import tortelin.spToPx
import tortelin.viewContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class PostEditorMenuFragment : BaseMviFragment<EditorAction, State>(R.layout.fragment_post_editor_menu) {

    override fun getThemeResId(): Int {
        return R.style.Theme_TorteLin_Dark
    }

    /**
     * Resolved on first access through requireView, so it must not be read before the view exists.
     * BgColor and ElColor map to the same colorPickerWrapper, so one panel serves both screens.
     */
    private val panelsByMode: Map<EditorScreen, ConstraintLayout> by lazy {
        mapOf(
            EditorScreen.Main to requireView().findViewById(R.id.buttonsPanel),
            EditorScreen.BgColor to requireView().findViewById(R.id.colorPickerWrapper),
            EditorScreen.ElColor to requireView().findViewById(R.id.colorPickerWrapper),
            EditorScreen.TextEditor to requireView().findViewById(R.id.textEditor),
        )
    }

    /**
     * One sub-panel per text tool, and onState keeps at most one of them visible.
     */
    private val textPanelsByTool: Map<TextTool, ViewGroup> by lazy {
        mapOf(
            TextTool.EditText to requireView().findViewById(R.id.textKeyboardLayout),
            TextTool.Fonts to requireView().findViewById(R.id.textFont),
            TextTool.Settings to requireView().findViewById(R.id.textParams),
            TextTool.Color to requireView().findViewById(R.id.textColor)
        )
    }

    /**
     * Read in onViewCreated to back the fonts list and in every onState call to replace its
     * items.
     */
    @Inject
    lateinit var fontsAdapter: FontsAdapter

    /**
     * When contentChanged is true, the text field and seek bars are overwritten even if the user
     * is typing or dragging. Otherwise user input in progress takes priority.
     */
    override fun onState(state: State, contentChanged: Boolean) {
        val state = state as PostEditorMenuState

        // Suppress the text watcher while the text is set from the state
        ignoreTextChanges.set(true)
        val textField = requireView().findViewById<TextInputLayout>(R.id.outlinedTextField)
        val editText = textField.editText
        // Text is replaced only when the content changed, the field is missing, or it is not
        // focused. This keeps a state update that echoes the user's own typing from resetting the
        // field while they type.
        if (contentChanged || editText == null || !editText.isFocused) {
            editText?.setText(state.currentTextParams.text)
        }
        // The flag is cleared only after setText returns, because the TextWatcher fires during
        // setText.
        ignoreTextChanges.set(false)

        // The title is only set for the two color screens, because they share one panel and the
        // title is the only thing that tells them apart.
        when (state.currentOpened) {
            EditorScreen.BgColor -> requireView().findViewById<TextView>(R.id.editBgOrElTitle)
                .setText(R.string.post_editor_menu_edit_background)
            EditorScreen.ElColor -> requireView().findViewById<TextView>(R.id.editBgOrElTitle)
                .setText(R.string.post_editor_menu_edit_elements)
            EditorScreen.TextEditor -> {}
            EditorScreen.Main -> {}
        }

        val opened = panelsByMode[state.currentOpened]
        opened?.setVisible(true)

        // Panels are compared by view, not by key. For BgColor, both color entries point to the
        // opened wrapper and are filtered out, so only buttonsPanel and textEditor are hidden. If
        // opened is null, every panel is hidden.
        val closed = panelsByMode.filter { it.value != opened }
        closed.forEach { (_, panel) -> panel.setVisible(false) }

        // If currentTextMenuOpened matches no key, all text sub-panels are hidden.
        textPanelsByTool.forEach { (key, panel) ->
            panel.setVisible(state.currentTextMenuOpened == key)
        }

        // The keyboard is only kept while the text input panel is shown
        if (state.currentOpened != EditorScreen.TextEditor || state.currentTextMenuOpened != TextTool.EditText) {
            // Copied into a local val so the null check smart-casts it.
            val activity = activity
            if (activity != null) {
                // If no view currently has focus, there is no token and the keyboard is left as
                // is.
                val windowToken = activity.currentFocus?.windowToken
                if (windowToken != null) {
                    activity.getSystemService(InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }

        // A font is marked selected when its typefaceName equals the one in the current text
        // params, so at most one font is selected when typeface names are unique.
        val fonts = state.fonts.map { font ->
            FontItem(
                name = font.name,
                typefaceName = font.typefaceName,
                selected = font.typefaceName == state.currentTextParams.typeface,
                onClick = PickFontAction(font, this, state)
            )
        }
        fontsAdapter.submitList(fonts)

        // Seek bars are only updated while the user is not dragging them
        if (contentChanged || !textSizeTracking.get()) {
            val seekBar = requireView().findViewById<SeekBar>(R.id.textSizeSeekBar)
            val scaledDensity = requireContext().resources.displayMetrics.scaledDensity
            // textSize is held in pixels. It is converted to sp and shifted by the 8 sp floor of
            // the bar's range. For example, 48 px at scaledDensity 2 gives 24 sp and progress 16.
            seekBar.progress = (state.currentTextParams.textSize / scaledDensity).roundToInt() - 8
        }
        if (contentChanged || !letterSpacingTracking.get()) {
            val seekBar = requireView().findViewById<SeekBar>(R.id.letterSpacingSeekBar)
            // Maps -0.2..0.8 onto 0..100, truncating toward zero. For example, 0.15 gives 15 + 20
            // = 35, and 0.057 gives 5 + 20 = 25.
            seekBar.progress = (state.currentTextParams.letterSpacing * 100).toInt() + 20
        }
        if (contentChanged || !lineSpacingTracking.get()) {
            val seekBar = requireView().findViewById<SeekBar>(R.id.lineSpacingSeekBar)
            // The fraction is dropped, then the value is shifted onto 0..80. For example, 12.7
            // gives 42 and -10 gives 20.
            seekBar.progress = state.currentTextParams.lineSpacing.toInt() + 30
        }
    }

    /**
     * Set only around the programmatic setText in onState, and checked by the text watcher
     * before it emits.
     */
    private val ignoreTextChanges = AtomicBoolean(false)
    /**
     * True from the start to the end of a touch on the text size bar. While it is set, onState
     * leaves that bar alone unless the content changed.
     */
    private val textSizeTracking = AtomicBoolean(false)
    private val letterSpacingTracking = AtomicBoolean(false)
    private val lineSpacingTracking = AtomicBoolean(false)

    /**
     * Sets each seek bar's max before installing its listener, so the offsets used here and in
     * onState agree. Each bar's events pass through a 750 ms debounce and then
     * distinctUntilChanged before the merge.
     */
    override val eventFlow: Observable<EditorAction> get() {
        val context = requireContext()

        // Text size range: 8..102 sp
        val textSizeSeekBar = requireView().findViewById<SeekBar>(R.id.textSizeSeekBar)
        // Progress 0..94 plus the offset of 8 covers 8..102 sp.
        textSizeSeekBar.max = 94
        var textSizeEvents = Observable.create(ObservableOnSubscribe<EditorAction> { emitter ->
            val listener = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // For example, progress 16 becomes 24 sp, which is emitted as pixels and shown
                    // in the label as 24.
                    val progress = progress + 8
                    if (fromUser) {
                        val event = EditorAction.TextSizeChanged(progress.spToPx(context))
                        emitter.onNext(event)
                    }
                    // The label is updated on programmatic changes as well, so the progress values
                    // set in onState also refresh it.
                    val label = requireView().findViewById<TextView>(R.id.textSizeLabel)
                    label.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    textSizeTracking.set(true)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    textSizeTracking.set(false)
                }
            }
            val seekBar = (requireView().findViewById<SeekBar>(R.id.textSizeSeekBar))
            seekBar.setOnSeekBarChangeListener(listener)
        }).debounce(750, TimeUnit.MILLISECONDS).distinctUntilChanged()

        // Letter spacing range: -0.2..0.8
        val letterSpacingSeekBar = requireView().findViewById<SeekBar>(R.id.letterSpacingSeekBar)
        // Progress 0..100 minus 20, divided by 100, covers -0.2..0.8.
        letterSpacingSeekBar.max = 100
        var letterSpacingEvents = Observable.create(ObservableOnSubscribe<EditorAction> { emitter ->
            val listener = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Float division, so progress 35 gives 0.15.
                    val progress = (progress - 20) / 100f
                    if (fromUser) {
                        val event = EditorAction.LetterSpacingChanged(progress)
                        emitter.onNext(event)
                    }
                    val label = requireView().findViewById<TextView>(R.id.letterSpacingLabel)
                    // Shows the float as text, for example 0.15 or -0.2.
                    label.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    letterSpacingTracking.set(true)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    letterSpacingTracking.set(false)
                }
            }
            val seekBar = (requireView().findViewById<SeekBar>(R.id.letterSpacingSeekBar))
            seekBar.setOnSeekBarChangeListener(listener)
        }).debounce(750, TimeUnit.MILLISECONDS).distinctUntilChanged()

        // Line spacing range: -30..50
        val lineSpacingSeekBar = requireView().findViewById<SeekBar>(R.id.lineSpacingSeekBar)
        // Progress 0..80 minus 30 covers -30..50.
        lineSpacingSeekBar.max = 80
        var lineSpacingEvents = Observable.create(ObservableOnSubscribe<EditorAction> { emitter ->
            val listener = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // For example, progress 42 gives 12.0, and the label shows "12.0".
                    val progress = (progress - 30).toFloat()
                    if (fromUser) {
                        val event = EditorAction.LineSpacingChanged(progress)
                        emitter.onNext(event)
                    }
                    val label = requireView().findViewById<TextView>(R.id.lineSpacingLabel)
                    label.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    lineSpacingTracking.set(true)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    lineSpacingTracking.set(false)
                }
            }
            val seekBar = (requireView().findViewById<SeekBar>(R.id.lineSpacingSeekBar))
            seekBar.setOnSeekBarChangeListener(listener)
        }).debounce(750, TimeUnit.MILLISECONDS).distinctUntilChanged()

        // Combines everything into the one EditorAction stream the fragment exposes: eventSubject
        // plus the three seek bar streams.
        return Observable.merge(
            super.eventFlow,
            textSizeEvents,
            letterSpacingEvents,
            lineSpacingEvents
        )
    }

    override fun onRenderView() {
        return
    }

    /**
     * The integers passed to ClickListener and to FormatClickListener tell the buttons apart. Each
     * value is used once per listener type here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.colorPickerBackButton)
            .setOnClickListener(ClickListener(2, this))

        requireView().findViewById<ImageView>(R.id.textEditorBackButton)
            .setOnClickListener(ClickListener(3, this))

        requireView().findViewById<Button>(R.id.btnEditText)
            .setOnClickListener(ClickListener(4, this))

        requireView().findViewById<Button>(R.id.btnEditBackground)
            .setOnClickListener(ClickListener(5, this))

        requireView().findViewById<Button>(R.id.btnEditElements)
            .setOnClickListener(ClickListener(6, this))

        requireView().findViewById<Button>(R.id.btnTextDelete)
            .setOnClickListener(ClickListener(7, this))

        requireView().findViewById<Button>(R.id.btnTextDuplicate)
            .setOnClickListener(ClickListener(8, this))

        requireView().findViewById<Button>(R.id.btnTextKeyboard)
            .setOnClickListener(ClickListener(9, this))

        requireView().findViewById<Button>(R.id.btnTextFont)
            .setOnClickListener(ClickListener(10, this))

        requireView().findViewById<Button>(R.id.btnTextSettings)
            .setOnClickListener(ClickListener(0, this))

        requireView().findViewById<Button>(R.id.btnTextColor)
            .setOnClickListener(ClickListener(1, this))

        val textField = requireView().findViewById<TextInputLayout>(R.id.outlinedTextField)
        textField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Emits the whole current text on every change not caused by onState. A null
            // sequence is sent as an empty string.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (!ignoreTextChanges.get()) {
                    val event = EditorAction.TextChanged(text?.toString() ?: "")
                    emitEvent(event)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        val leftAlign = requireView().findViewById<ImageView>(R.id.alignStart)
        leftAlign.setOnClickListener(FormatClickListener(0, this))

        val hCenterAlign = requireView().findViewById<ImageView>(R.id.alignCenter)
        hCenterAlign.setOnClickListener(FormatClickListener(1, this))

        val rightAlign = requireView().findViewById<ImageView>(R.id.alignEnd)
        rightAlign.setOnClickListener(FormatClickListener(2, this))

        val justify = requireView().findViewById<ImageView>(R.id.alignJustify)
        justify.setOnClickListener(FormatClickListener(3, this))

        val bold = requireView().findViewById<ImageView>(R.id.formatBold)
        bold.setOnClickListener(FormatClickListener(4, this))

        val italic = requireView().findViewById<ImageView>(R.id.formatItalic)
        italic.setOnClickListener(FormatClickListener(5, this))

        val underline = requireView().findViewById<ImageView>(R.id.formatUnderline)
        underline.setOnClickListener(FormatClickListener(6, this))

        val strike = requireView().findViewById<ImageView>(R.id.formatStrike)
        strike.setOnClickListener(FormatClickListener(7, this))

        val fontsList = requireView().findViewById<RecyclerView>(R.id.rvFonts)
        // fontsAdapter must already be assigned here, since it is lateinit.
        fontsList.adapter = fontsAdapter
        fontsList.layoutManager = LinearLayoutManager(
            viewContext(), RecyclerView.VERTICAL, false
        )

        // Justified alignment needs API 26
        val buildVersionDependantElements = listOf(
            requireView().findViewById<ImageView>(R.id.alignJustify) to
                    Build.VERSION_CODES.O,
        )

        // Each pair is a view and the minimum SDK level it needs. The view is shown only when the
        // running SDK_INT is at least that level and hidden otherwise.
        buildVersionDependantElements.forEach { (element, minVersion) ->
            element.setVisible(Build.VERSION.SDK_INT >= minVersion)
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
