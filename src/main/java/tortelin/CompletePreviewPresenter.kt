/*
 * Drives the Complete preview: it derives the current background fill from the stored feed,
 * writes picked or restored fills back through the repository, and combines undo/redo
 * availability, the feed name, per-post thumbnails and the save-to-gallery status into screen
 * state. User events reach bindIntents as CompletePreviewEvent values; picks come through
 * onColorSelected, which records an undo entry before emitting. Undo and redo re-emit their result
 * as a restored event, so both paths end in the same repository write.
 */
package tortelin

import android.graphics.Color
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable

class CompletePreviewPresenter(
    view: StateStore<CompletePreviewEvent, CompletePreviewState>,
    lifecycleHolder: LifecycleHolder,
    texturesUseCase: ItemListSource,
    val router: LongCallback,
    val saveToGalleryPresenter: SaveToGalleryPresenter,
    val renderer: ThumbnailRenderer,
    val feedRepository: FeedRepository,
    val args: CompletePreviewFragmentArgs,
    val undoRedo: UndoRedo<ModificationState>
) : BasePresenter<CompletePreviewEvent, CompletePreviewState>(
    view, lifecycleHolder
),
    ColorPickerMenuContract {
    /**
     * Shared by every stream below; replay(1) with refCount keeps one upstream subscription and
     * hands late subscribers the latest feed.
     */
    val feedsStream = feedRepository.getFeed(args.feedId)
        .replay(1)
        .refCount()

    override val colorStream: Observable<ColorOrTexture> = Observable.combineLatest(
        feedsStream,
        texturesUseCase.observeItems().toObservable().distinctUntilChanged()
    ) { feed: FeedWithPosts, textures -> feed to textures }
        .map { (feed, textures) ->
            val color = feed.feed.backgroundColor
            // A stored colour wins over a texture; palette membership decides whether it becomes a
            // regular or accent ColorOrTexture.ColorFill, and any other colour a ColorOrTexture.CustomColor.
            if (color != null) {
                val colorInt = Color.parseColor(color)
                when {
                    colorInt in ThemePalettes.colorPalette -> ColorOrTexture.ColorFill(
                        colorInt,
                        accentColor = false
                    )
                    colorInt in ThemePalettes.accentPalette -> ColorOrTexture.ColorFill(
                        colorInt,
                        accentColor = true
                    )
                    else -> ColorOrTexture.CustomColor(colorInt)
                }
            } else {
                val textureId = feed.feed.texture

                if (textureId != null) {

                    // Textures are matched by asset path; an unknown stored path is logged and falls
                    // back to the first texture in the list.
                    val texture = textures.firstOrNull { it.full == feed.feed.texture }
                    if (texture == null)
                        Timber.w("Stored texture doesn\'t exists, stored: ${feed.feed.texture}")
                    ColorOrTexture.TextureFill(texture ?: textures.first())
                } else {
                    ColorOrTexture.CustomColor(Color.WHITE)
                }
            }
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    override fun onColorSelected(color: ColorOrTexture) {
        undoRedo.push(ModificationState(color))
        emit(CompletePreviewEvent.ColorOrTexturePicked(color))
    }

    override fun bindIntents(events: Observable<CompletePreviewEvent>): Observable<CompletePreviewState> {
        val postThumbnails = feedsStream
            .map { feed ->
                feed.posts.map { item ->
                    item.post.id to renderer.renderThumbnail(
                        item,
                        0.333333333F
                    )
                }
            }

        // Undo steps back and Redo steps forward in undo history; the resulting state is
        // re-emitted as ColorOrTextureRestored so selectColorActions persists it.
        val undoRedoStream = Observable.merge(
            events.ofType(CompletePreviewEvent.Undo::class.java).map {
                undoRedo.undo()
            },
            events.ofType(CompletePreviewEvent.Redo::class.java).map { undoRedo.redo() }
        )
            .doOnNext { emit(CompletePreviewEvent.ColorOrTextureRestored(it.colorOrTexture)) }
            .map { }

        // distinctUntilChanged skips the write when the same fill arrives twice in a row, such as
        // a restore equal to the last pick.
        val selectColorActions = Observable.merge(
            events.ofType(CompletePreviewEvent.ColorOrTexturePicked::class.java)
                .map { it.colorOrTexture },
            events.ofType(CompletePreviewEvent.ColorOrTextureRestored::class.java)
                .map { it.colorOrTexture }
        )
            .distinctUntilChanged()
            // One write at a time, in order: each ends by storing the feed's new preview row, which
            // must not overwrite a later pick.
            .concatMapCompletable { colorOrTexture ->
                val (color, texture) = colorOrTexture.toPair
                feedRepository.updateColorOrTexture(args.feedId, color, texture)
            }
            .toObservable<Unit>()

        // The first stored color becomes the initial undo entry.
        val updateColorChanges = colorStream.firstElement().doOnSuccess {
            undoRedo.push(ModificationState(it))
        }.toObservable().map { }

        val saveStatus = events.ofType(CompletePreviewEvent.Save::class.java)
            .withLatestFrom(feedsStream) { _, feed -> feed }
            .mapToActionStatus { saveToGalleryPresenter.createFromRequest(it) }

        // These side-effect streams are subscribed only through withLatestFrom below;
        // startWith(Unit) gives it a value at once so the first combined state is not dropped.
        val action = Observable.merge(
            selectColorActions,
            undoRedoStream,
            updateColorChanges
,
            events.ofType(CompletePreviewEvent.PostClicked::class.java)
                .doOnNext { router.onValue(it.postId) }
                .map { }
        )
            .startWithItem(Unit)
            .distinctUntilChanged()

        // Emits a fresh state whenever any of the five inputs changes, once each of them has
        // produced a value.
        val combine = Observable.combineLatest(
            undoRedo.canUndo(),
            undoRedo.canRedo(),
            feedsStream.map { it.feed.name },
            postThumbnails,
            saveStatus
        ) { a, b, c, d, e -> CompletePreviewState(a, b, c, d, e) }

        return combine.withLatestFrom(action) { state, _ -> state }
    }

    override fun displaySettings(): Observable<ColorScreenDisplaySettings> {
        return Observable.just(
            ColorScreenDisplaySettings(true)
        )
    }
}
