/*
 * The Complete preview's parts: its presenter (the feed, its colour or texture with undo and redo,
 * saving all posts, opening a post in the editor) and the posts grid's adapter.
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.completePreview.CompletePreviewFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
object CompletePreviewModule {
    @Provides
    fun fragment(fragment: CompletePreviewFragment): Fragment = fragment

    @Provides
    @IntoSet
    fun presenter(
        fragment: CompletePreviewFragment,
        lifecycleHolder: LifecycleHolder,
        textures: TextureRepository,
        navHandler: NavHandler,
        savePicture: SavePicturePresenter,
        renderer: ThumbnailRenderer,
        feedRepository: FeedRepository
    ): Any = CompletePreviewPresenter(
        fragment, lifecycleHolder, textures, PostEditorRouter(navHandler), savePicture, renderer, feedRepository,
        CompletePreviewFragmentArgs.fromBundle(fragment.requireArguments()), UndoRedoHistory()
    )

    @Provides
    fun postsAdapter() = PostsAdapter(PostItemDelegate())
}
