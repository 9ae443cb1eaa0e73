/*
 * Drives the post editor screen by turning UI callbacks into EditorEvent values through dispatch,
 * then wiring those events in bindState into RxJava pipelines that read the post from
 * PostRepository and write changes back. postStream is shared with replay(1).refCount(), so every
 * pipeline sees the latest PostWithItems. selectedTextObs holds the selected text id, with -1
 * meaning nothing is selected. Most text edits pair the event with both latest values, look the
 * text up by id and write a modified copy, completing without a write when no text matches. The
 * emitted state combines undo/redo availability, the mapped post, the selection and every action
 * status, and it is sampled against a merged stream of side effects so those pipelines stay
 * subscribed.
 */
package tortelin

import android.content.ContentResolver
import androidx.lifecycle.Lifecycle
import com.drasaro.tortelin.App
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.SimpleLifecycle
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.kotlin.ofType
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Every UI callback only dispatches an EditorEvent into the base presenter's event stream. Nothing
 * is written from the callbacks directly; all persistence happens in the pipelines built by
 * bindState.
 */
class PostEditorPresenter(
    view: StateStore<PostEditorEvent, PostEditorState>,
    lifecycleHolder: LifecycleHolder,
    activityLifecycleHolder: LifecycleHolder,
    private val app: App,
    private val router: ResultRouter,
    private val saveToGalleryPresenter: SaveToGalleryPresenter,
    val getContentRouter: GetContentRouter,
    private val cropImageRouter: CropImageRouter,
    private val postRepository: PostRepository,
    private val undoRedo: UndoRedo<PostHistoryEntry>,
    private val args: PostEditorFragmentArgs,
    uiScheduler: Scheduler,
    ioScheduler: Scheduler
) : BasePresenter<PostEditorEvent, PostEditorState>(view, lifecycleHolder),
    PostEditorCallbacks, ColorPickerMenuContract {

    init {
        // When the activity has already reached CREATED, the picture result listener is registered
        // at once. The callback added below registers it again on each onCreate, so the
        // "select_picture_key" listener is bound both now and after the activity is created.
        if (activityLifecycleHolder.currentState >= Lifecycle.State.CREATED) {
            router.setResultListener("select_picture_key", ::onPictureSelected)
        }
        activityLifecycleHolder.addLifecycle(
            SimpleLifecycle(
                onCreateCallback = {
                    router.setResultListener("select_picture_key", ::onPictureSelected)
                })

        )
    }

    /**
     * Used only to read the MIME type of picked content, which decides whether it is sent on to
     * cropping.
     */
    private val contentResolver: ContentResolver = app.contentResolver

    /**
     * Keeps only clicks on ImageItem and remembers the last one, so croppedImages can tell which
     * image a crop result belongs to.
     */
    private val imageEvents: Observable<ImageItem> = eventsStream
        .ofType<PostEditorEvent.ElementClicked>()
        .map { it.item }
        .ofType<ImageItem>()
        .replay(1)
        .autoConnect()

    /**
     * Shared so the many pipelines below use one repository subscription, and a late subscriber
     * gets the latest post at once.
     */
    private val postStream: Observable<PostWithItems> = postRepository.observePost(args.postId)
        .replay(1)
        .refCount()

    /**
     * The -1 start value shows the main menu until something is selected. Distinctness is checked
     * on ids before mapping, so the ids -1, 5, 7 give Main, TextEditor, TextEditor.
     */
    private val menuState: Observable<EditorScreen> = eventsStream
        .ofType<PostEditorEvent.SelectTextItem>()
        .map { it.id }
        .startWithItem(-1L)
        .distinctUntilChanged()
        .map { if (it == -1L) EditorScreen.Main else EditorScreen.TextEditor }

    /**
     * Pairs the selected text id with the latest post so the formatting panel reflects the stored
     * text. The seed value lets the panel render before the post first loads, and
     * distinctUntilChanged suppresses repeats when unrelated post items change.
     */
    private val formattingState: Observable<CurrentTextParams> = Observable
        .combineLatest(
            eventsStream
                .ofType<PostEditorEvent.SelectTextItem>()
                .map { it.id }
                .startWithItem(-1L)
                .distinctUntilChanged(),
            postStream,
            BiFunction { textId: Long, post: PostWithItems -> textId to post })
        .map { (textId, post) ->
            val text = post.texts.firstOrNull { it.id == textId }
            // A null text (nothing selected or an unknown id) and any unknown alignment string
            // both fall back to Start.
            val alignment = when (text?.alignment) {
                "center" -> TextAlignment.Center
                "justify" -> TextAlignment.Justify
                "leading" -> TextAlignment.Start
                "trailing" -> TextAlignment.End
                else -> TextAlignment.Start
            }
            // Formatting is stored as bit flags: 1 bold, 2 italic, 4 underline, 8 strikethrough
            val formatting = ArrayList<TextStyle>()
            // A missing text counts as no flags. For example, flags 5 (1 + 4) yield Bold and
            // Underline.
            val flags = text?.formatting ?: 0
            if ((flags and 1) != 0) {
                formatting.add(TextStyle.Bold)
            }
            if ((flags and 2) != 0) {
                formatting.add(TextStyle.Italic)
            }
            if ((flags and 4) != 0) {
                formatting.add(TextStyle.Underline)
            }
            if ((flags and 8) != 0) {
                formatting.add(TextStyle.Strikethrough)
            }
            // When no text matches the selection, empty strings and zero numbers are shown in
            // place of the text's values.
            CurrentTextParams(
                text?.text ?: "",
                text?.font ?: "",
                text?.size ?: 0,
                text?.letterSpacing ?: 0.0f,
                text?.lineSpacing ?: 0.0f,
                alignment,
                formatting
            )
        }
        .startWithItem(CurrentTextParams("", "", 0, 0.0f, 0.0f, TextAlignment.Start, emptyList()))
        .distinctUntilChanged()

    /**
     * Asks the content picker for any image MIME type when the router reports a picture selection.
     */
    private fun onPictureSelected() = getContentRouter.launch("image/*")

    /**
     * Always emits a single CustomColor(-1) and completes.
     */
    override val colorStream: Observable<ColorOrTexture> =
        Observable.just<ColorOrTexture>(ColorOrTexture.CustomColor(-1))

    override fun onColorSelected(color: ColorOrTexture) = emit(PostEditorEvent.ColorPickedEvent(color))

    override fun onDeleteText() = emit(PostEditorEvent.DeleteSelected)

    override fun textParams(): Observable<CurrentTextParams> {
        return formattingState
    }

    override fun onDuplicateText() = emit(PostEditorEvent.DuplicateSelected)

    override fun onLineSpacingChanged(spacing: Float) = emit(PostEditorEvent.LineSpacingChanged(spacing))

    override fun onFontChanged(path: String) = emit(PostEditorEvent.FontChanged(path))

    /**
     * True only while the background colour menu is open. Repeated menu events with the same
     * outcome are dropped.
     */
    override fun displaySettings(): Observable<ColorScreenDisplaySettings> = eventsStream.ofType<PostEditorEvent.CurrentMenuOpenedInEditor>()
        .map { ColorScreenDisplaySettings(it.menuOpened == EditorScreen.BgColor) }.distinctUntilChanged()

    override fun onTextSizeChanged(size: Int) = emit(PostEditorEvent.TextSizeChanged(size))

    override fun onLetterSpacingChanged(spacing: Float) = emit(PostEditorEvent.LetterSpacingChanged(spacing))

    override fun currentMenu(): Observable<EditorScreen> {
        return menuState
    }

    override fun onAlignmentChanged(alignment: TextAlignment) = emit(PostEditorEvent.AlignmentChanged(alignment))

    override fun onTextChanged(text: String) = emit(PostEditorEvent.TextChanged(text))

    /**
     * Builds every pipeline from the incoming events. The state stream returned at the end is what
     * keeps them all subscribed.
     */
    override fun bindIntents(events: Observable<PostEditorEvent>): Observable<PostEditorState> {
        // Clicking an image opens the picker. Every click also updates the selection: a TextItem
        // selects its id, and any other item clears it to -1. A click is ignored until the post
        // has loaded, because withLatestFrom needs a post.
        val itemClicks = events
            .ofType<PostEditorEvent.ElementClicked>()
            .withLatestFrom(postStream) { event, post -> event to post }
            .doOnNext { (event, _) ->
                when (event.item) {
                    is BackgroundItem, is ElementItem -> Unit
                    is ImageItem -> getContentRouter.launch("image/*")
                    is OverlayItem, is TextItem -> Unit
                }
                // The safe cast gives null for non-text items, which becomes -1 (no selection).
                emit(PostEditorEvent.SelectTextItem((event.item as? TextItem)?.uid ?: -1L))
            }
            .map { Unit }

        // Moving to any menu other than the text editor clears the text selection, so later edits
        // target nothing.
        val menuClicks = events
            .ofType<PostEditorEvent.CurrentMenuOpenedInEditor>()
            .filter { it.menuOpened != EditorScreen.TextEditor }
            .doOnNext { emit(PostEditorEvent.SelectTextItem(-1L)) }
            .map { Unit }

        // Only content whose MIME type starts with "image" goes on to cropping. A null type, a
        // "video/..." type or anything else is ignored, as is an empty result.
        val pickedContent = getContentRouter.results()
            .doOnNext { result ->
                if (result.isPresent()) {
                    val uri = result.get()
                    val type = contentResolver.getType(uri)
                    val isImage = when {
                        type == null -> false
                        type.startsWith("image") -> true
                        type.startsWith("video") -> false
                        else -> false
                    }
                    if (isImage) {
                        cropImageRouter.loadUri(uri)
                    }
                }
            }
            .map { Unit }

        // Each crop result is matched with the most recently clicked image. Results that arrive
        // before any image click are dropped by withLatestFrom.
        val croppedImages = cropImageRouter.results
            .withLatestFrom(imageEvents) { result, image -> result to image }
            .mapToActionStatus { (result, image) ->
                val cropResult = if (result.isPresent()) result.get() else null
                // An empty result or a result without a content URI completes without changing the
                // post.
                val uri = cropResult?.uriContent
                if (uri != null) {
                    postRepository.updateImage(image.uid, uri)
                } else {
                    Completable.complete()
                }
            }
            .map { Unit }

        // Shared selection id, seeded with -1, so that the pipelines and the final state agree on
        // the current text.
        val selectedTextObs = events
            .ofType<PostEditorEvent.SelectTextItem>()
            .map { it.id }
            .startWithItem(-1L)
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // A colour change is applied to whatever the current menu targets. It is dropped if no
        // Menu event has arrived yet, since withLatestFrom has nothing to pair it with.
        val colorActions = events
            .ofType<PostEditorEvent.ColorPickedEvent>()
            .withLatestFrom(
                Observable.mergeArray(
                    events
                        .ofType<PostEditorEvent.CurrentMenuOpenedInEditor>()
                        .switchMap<ColorTarget> {
                            // switchMap drops the previous target on each menu change. In the text
                            // editor the target follows later selection changes, so a colour
                            // applies to the text selected at that moment.
                            when (it.menuOpened) {
                                EditorScreen.Main -> Observable.just<ColorTarget>(ColorTarget.None)
                                EditorScreen.TextEditor -> selectedTextObs.map<ColorTarget>(ColorTarget::Text)
                                EditorScreen.BgColor -> Observable.just<ColorTarget>(ColorTarget.Background)
                                EditorScreen.ElColor -> Observable.just<ColorTarget>(ColorTarget.Elements)
                            }
                        })
            ) { event, target -> event to target }
            .withLatestFrom(postStream) { pair, post -> pair to post }
            .mapToActionStatus { (pair, post) ->
                val (event, target) = pair
                when (target) {
                    is ColorTarget.None -> Completable.complete()
                    is ColorTarget.Text -> {
                        // A selected id that no longer exists in the post leaves the post
                        // unchanged.
                        val textById = post.texts.firstOrNull { target.textId == it.id }
                        if (textById == null) {
                            Completable.complete()
                        } else {
                            // Text keeps only the first value of the colour pair. A null value is
                            // stored as "#000000".
                            val color = event.color.toPair.first
                            postRepository.updateText(textById.copy(color = color?.toColorString() ?: "#000000"))
                        }
                    }
                    is ColorTarget.Background -> {
                        // The background receives both parts of the pair, so picking a colour can
                        // also set or clear the gradient.
                        val (color, gradient) = event.color.toPair
                        postRepository.setBackground(args.postId, color, gradient, true)
                    }
                    is ColorTarget.Elements -> postRepository.setBorderColor(args.postId, event.color)
                }
            }

        // Opening the text editor with nothing selected creates a new text and selects its
        // returned id. If a text is already selected, nothing is created.
        val newTextActions = events
            .ofType<PostEditorEvent.CurrentMenuOpenedInEditor>()
            .filter { it.menuOpened == EditorScreen.TextEditor }
            .withLatestFrom(selectedTextObs) { _, textId -> textId }
            .filter { it == -1L }
            .mapToActionStatus {
                postRepository.createNewText(args.postId, null)
                    .doOnSuccess { emit(PostEditorEvent.SelectTextItem(it)) }
                    .ignoreElement()
            }

        // Duplicating creates a new text, passing the currently selected text (or null when none
        // matches), then selects the new id so later edits apply to it.
        val copyTextActions = events
            .ofType<PostEditorEvent.DuplicateSelected>()
            .withLatestFrom(selectedTextObs) { event, currentTextId -> event to currentTextId }
            .withLatestFrom(postStream) { eventToCurrent, post -> eventToCurrent to post }
            .mapToActionStatus { (eventToCurrent, post) ->
                val currentTextId = eventToCurrent.second
                postRepository.createNewText(args.postId, post.texts.firstOrNull { currentTextId == it.id })
                    .doOnSuccess { emit(PostEditorEvent.SelectTextItem(it)) }
                    .ignoreElement()
            }

        // Deleting passes the selected text to deleteText, or null when the selection matches no
        // text in the post.
        val deleteTextActions = events
            .ofType<PostEditorEvent.DeleteSelected>()
            .withLatestFrom(selectedTextObs) { _, textId -> textId }
            .withLatestFrom(postStream) { textId, post -> textId to post }
            .mapToActionStatus { (textId, post) ->
                postRepository.deleteText(post.texts.firstOrNull { it.id == textId })
            }

        // The text is looked up only after the event has passed the timed step, so the latest post
        // and selection at that point decide what gets written.
        val textActions = events
            .ofType<PostEditorEvent.TextChanged>()
            .debounce(750L, TimeUnit.MILLISECONDS)
            .withLatestFrom(selectedTextObs) { event, currentTextId -> event to currentTextId }
            .withLatestFrom(postStream) { eventToCurrent, post -> eventToCurrent to post }
            .mapToActionStatus { (eventToCurrent, post) ->
                val (event, currentTextId) = eventToCurrent
                // The change is dropped when no text is selected or the selected id has left the
                // post.
                val text = post.texts.firstOrNull { it.id == currentTextId }
                if (text != null) {
                    postRepository.updateText(text.copy(text = event.newText))
                } else {
                    Completable.complete()
                }
            }

        // Font changes are written straight away, since this pipeline has no timed step.
        val fontActions = events
            .ofType<PostEditorEvent.FontChanged>()
            .withLatestFrom(selectedTextObs) { event, currentTextId -> event to currentTextId }
            .withLatestFrom(postStream) { eventToCurrent, post -> eventToCurrent to post }
            .mapToActionStatus { (eventToCurrent, post) ->
                val (event, currentTextId) = eventToCurrent
                val text = post.texts.firstOrNull { currentTextId == it.id }
                if (text != null) {
                    postRepository.updateText(text.copy(font = event.newFont))
                } else {
                    Completable.complete()
                }
            }

        // Text size changes pass the same timed step as letter and line spacing before reaching
        // the repository.
        val textSizeActions = events
            .ofType<PostEditorEvent.TextSizeChanged>()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(selectedTextObs) { event, currentTextId -> event to currentTextId }
            .withLatestFrom(postStream) { eventToCurrent, post -> eventToCurrent to post }
            .mapToActionStatus { (eventToCurrent, post) ->
                val (event, currentTextId) = eventToCurrent
                // The change is dropped when the selected id matches no text.
                val text = post.texts.firstOrNull { currentTextId == it.id }
                if (text != null) {
                    postRepository.updateText(text.copy(size = event.value))
                } else {
                    Completable.complete()
                }
            }

        // Letter spacing changes follow the same lookup and copy pattern as text size.
        val letterSpacingActions = events
            .ofType<PostEditorEvent.LetterSpacingChanged>()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(selectedTextObs) { event, currentTextId -> event to currentTextId }
            .withLatestFrom(postStream) { eventToCurrent, post -> eventToCurrent to post }
            .mapToActionStatus { (eventToCurrent, post) ->
                val (event, currentTextId) = eventToCurrent
                // The change is dropped when the selected id matches no text.
                val text = post.texts.firstOrNull { currentTextId == it.id }
                if (text != null) {
                    postRepository.updateText(text.copy(letterSpacing = event.value))
                } else {
                    Completable.complete()
                }
            }

        // Line spacing changes follow the same lookup and copy pattern as text size.
        val lineSpacingActions = events
            .ofType<PostEditorEvent.LineSpacingChanged>()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(selectedTextObs) { event, currentTextId -> event to currentTextId }
            .withLatestFrom(postStream) { eventToCurrent, post -> eventToCurrent to post }
            .mapToActionStatus { (eventToCurrent, post) ->
                val (event, currentTextId) = eventToCurrent
                // The change is dropped when the selected id matches no text.
                val text = post.texts.firstOrNull { currentTextId == it.id }
                if (text != null) {
                    postRepository.updateText(text.copy(lineSpacing = event.value))
                } else {
                    Completable.complete()
                }
            }

        // Alignment is stored as a string and mapped back to TextAlignment by formattingState.
        val alignmentActions = events
            .ofType<PostEditorEvent.AlignmentChanged>()
            .withLatestFrom(selectedTextObs) { event, currentTextId -> event to currentTextId }
            .withLatestFrom(postStream) { eventToCurrent, post -> eventToCurrent to post }
            .mapToActionStatus { (eventToCurrent, post) ->
                val (event, currentTextId) = eventToCurrent
                val text = post.texts.firstOrNull { it.id == currentTextId }
                if (text != null) {
                    // This is the reverse of the mapping in formattingState, so the value read
                    // back matches the value written: Start becomes "leading" and reads back as
                    // Start.
                    val alignment = when (event.alignment) {
                        TextAlignment.Start -> "leading"
                        TextAlignment.Center -> "center"
                        TextAlignment.End -> "trailing"
                        TextAlignment.Justify -> "justify"
                    }
                    postRepository.updateText(text.copy(alignment = alignment))
                } else {
                    Completable.complete()
                }
            }

        // Each formatting click toggles a single style on the selected text and leaves the others
        // untouched.
        val formattingActions = events
            .ofType<PostEditorEvent.FormattingChanged>()
            .withLatestFrom(selectedTextObs) { event, currentTextId -> event to currentTextId }
            .withLatestFrom(postStream) { eventToCurrent, post -> eventToCurrent to post }
            .mapToActionStatus { (eventToCurrent, post) ->
                val (event, currentTextId) = eventToCurrent
                val text = post.texts.firstOrNull { it.id == currentTextId }
                if (text != null) {
                    val flags = text.formatting
                    // Toggles the flag bit of the clicked formatting
                    val formatting = when (event.formatting) {
                        // XOR flips only the clicked bit. For example, flags 3 (bold and italic)
                        // with Italic clicked give 3 xor 2 = 1, leaving only bold.
                        TextStyle.Bold -> flags xor 1
                        TextStyle.Italic -> flags xor 2
                        TextStyle.Underline -> flags xor 4
                        TextStyle.Strikethrough -> flags xor 8
                    }
                    postRepository.updateText(text.copy(formatting = formatting))
                } else {
                    Completable.complete()
                }
            }

        // Bounds events store the selected text's frame in whole pixels.
        val boundsActions = events
            .ofType<PostEditorEvent.MoveAndResizeTextItem>()
            .withLatestFrom(selectedTextObs) { event, currentTextId -> event to currentTextId }
            .withLatestFrom(postStream) { eventToCurrent, post -> eventToCurrent to post }
            .mapToActionStatus { (eventToCurrent, post) ->
                val (event, currentTextId) = eventToCurrent
                val text = post.texts.firstOrNull { it.id == currentTextId }
                if (text != null) {
                    // Each float is truncated by toInt. For example, left 10.7 and width 99.9 are
                    // stored as 10 and 99.
                    val rect = event.frame
                    postRepository.updateText(
                        text.copy(
                            x = rect.left.toInt(),
                            y = rect.top.toInt(),
                            width = rect.width().toInt(),
                            height = event.frame.height().toInt()
                        )
                    )
                } else {
                    Completable.complete()
                }
            }

        // Saving uses the latest loaded post. A click before the post loads is dropped.
        val saveActions = events
            .ofType<PostEditorEvent.Save>()
            .withLatestFrom(postStream) { _, post -> post }
            .mapToActionStatus { post -> saveToGalleryPresenter.save(post) }

        // The map calls undo() or redo() once per subscriber, so the stream is shared. This way
        // the restore below and the skip flag in undoStackUpdates react to a single call per
        // event.
        val undoRedoObsEvent = Observable
            .merge(
                events.ofType<PostEditorEvent.Undo>().map { undoRedo.undo() },
                events.ofType<PostEditorEvent.Redo>().map { undoRedo.redo() }
            )
            .replay(1)
            .refCount()

        // Writes the snapshot returned by undo or redo back into the repository, which makes
        // postStream emit the restored post.
        val undoRedoActions = undoRedoObsEvent.mapToActionStatus { postRepository.savePost(it.post) }

        // A post restored by undo/redo must not be pushed onto the undo stack again
        val skipNext = AtomicBoolean(false)
        // Each distinct post becomes an undo entry. An undo or redo sets skipNext and contributes
        // no item of its own. The next post emission, normally the restored post, then clears the
        // flag and is not pushed.
        val undoStackUpdates = Observable
            .merge(
                postStream.distinctUntilChanged(),
                undoRedoObsEvent
                    .doOnNext { skipNext.set(true) }
                    .flatMap { Observable.empty<PostWithItems>() }
            )
            .filter { !skipNext.getAndSet(false) }
            .doOnNext { undoRedo.push(PostHistoryEntry(it)) }
            .map { Unit }

        // Drops the selection when the selected text no longer exists in the post
        val selectionCheck = postStream
            .withLatestFrom(selectedTextObs) { post, textId ->
                if (textId != -1L) {
                    // Only a real selection is checked; -1 is skipped.
                    val selectedText = post.texts.firstOrNull { it.id == textId }
                    if (selectedText == null) {
                        emit(PostEditorEvent.SelectTextItem(-1L))
                    }
                }
            }
            .map { Unit }

        // Merges the streams whose work happens in doOnNext. The Unit seed lets the final
        // withLatestFrom emit from the first state. Since every item is Unit, distinctUntilChanged
        // forwards only that seed, yet all sources stay subscribed.
        val effects = Observable
            .mergeArray(itemClicks, pickedContent, croppedImages, menuClicks, selectionCheck, undoStackUpdates)
            .startWithItem(Unit)
            .distinctUntilChanged()

        // combineLatest emits only after each of the fourteen action streams has produced a value.
        // The array is cast back to ResultState in the order of this list.
        val actions = Observable.combineLatest(
            listOf(
                colorActions,
                newTextActions,
                copyTextActions,
                deleteTextActions,
                textActions,
                fontActions,
                textSizeActions,
                letterSpacingActions,
                lineSpacingActions,
                alignmentActions,
                formattingActions,
                saveActions,
                undoRedoActions,
                boundsActions
            )
        ) { array -> PostEditorActions(array.map { it as ResultState }.toList()) }

        // A new state is emitted whenever undo/redo availability, the post, the selection or any
        // action status changes. The effects stream only has to be subscribed.
        return Observable
            .combineLatest(
                undoRedo.canUndo(),
                undoRedo.canRedo(),
                postStream.map(::mapPost),
                selectedTextObs,
                actions,
                Function5(::PostEditorState)
            )
            .withLatestFrom(effects) { state, _ -> state }
    }

    /**
     * Converts each stored entity into its UI item type, keeping the order returned by allItems.
     */
    private fun mapPost(postWithItems: PostWithItems): Post {
        val items = postWithItems.allItems().map { item ->
            when (item) {
                is BackgroundDb -> BackgroundItem(
                    item.id,
                    item.order,
                    item.color,
                    item.defaultColor,
                    item.texture,
                    item.userChanged
                )
                is ElementDb -> ElementItem(
                    item.id,
                    item.order,
                    item.x,
                    item.y,
                    item.width,
                    item.height,
                    item.imageName,
                    item.color,
                    item.defaultColor
                )
                is ImageDb -> ImageItem(
                    item.id,
                    item.order,
                    item.x,
                    item.y,
                    item.width,
                    item.height,
                    item.path
                )
                is OverlayDb -> OverlayItem(
                    item.id,
                    item.order,
                    item.x,
                    item.y,
                    item.width,
                    item.height,
                    item.imageName
                )
                is TextDb -> TextItem(
                    item.id,
                    item.order,
                    item.font,
                    item.size,
                    item.defaultSize,
                    item.color,
                    item.defaultColor,
                    item.x,
                    item.y,
                    item.text,
                    item.text,
                    item.characterLimit,
                    item.maxLines,
                    item.direction,
                    item.alignment,
                    item.width,
                    item.height,
                    item.letterSpacing,
                    item.lineSpacing,
                    item.formatting
                )
            }
        }
        // The post id comes from the inner post row, and the items keep their mapped order.
        return Post(postWithItems.post.id, items)
    }

    /**
     * The toggle is applied by formattingActions against the selected text.
     */
    override fun onFormattingClicked(formatting: TextStyle) = emit(PostEditorEvent.FormattingChanged(formatting))

    /**
     * A menu change drives menuClicks, colorActions, newTextActions and displaySettings.
     */
    override fun onMenuChanged(currentMenu: EditorScreen) = emit(PostEditorEvent.CurrentMenuOpenedInEditor(currentMenu))
}
