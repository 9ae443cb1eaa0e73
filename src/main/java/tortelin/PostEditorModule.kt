/*
 * The post editor's parts: its presenter (the post drawn on the canvas, text selection and edits,
 * move and resize, undo and redo, save or share), the post repository it edits through, and the
 * save-or-share presenter. Also the actions sheet's parts (the save-or-share choice).
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.App
import com.drasaro.tortelin.core.dialogs.actions.ActionsBottomSheetFragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.postEditor.PostEditorFragment
import com.drasaro.tortelin.repository.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Named
import io.reactivex.rxjava3.core.Scheduler

/**
 * Dagger module for the post editor screen. Its presenter goes into a multibound set of Any
 * through IntoSet, so it is never injected under its own type.
 */
@Module
object PostEditorModule {
    /**
     * Gives the editor fragment to the graph as a plain Fragment.
     */
    @Provides
    fun fragment(fragment: PostEditorFragment): Fragment = fragment

    /**
     * A new UndoRedoHistory is made for each presenter built here, so the history starts empty.
     * The screen's navigation args come from the fragment's arguments, and requireArguments throws
     * if the fragment has none. The UI scheduler is injected, but the background scheduler is
     * fixed to Schedulers.io() here.
     */
    @Provides
    @IntoSet
    fun presenter(
        fragment: PostEditorFragment,
        lifecycleHolder: LifecycleHolder,
        @Named(ACTIVITY_SCOPE) activityLifecycleHolder: LifecycleHolder,
        app: App,
        resultRouter: ResultRouter,
        savePicture: SavePicturePresenter,
        contentPicker: ContentPickerRouter,
        cropImageRouter: CropImageRouter,
        postRepository: PostRepository,
        uiScheduler: Scheduler
    ): Any = PostEditorPresenter(
        fragment, lifecycleHolder, activityLifecycleHolder, app, resultRouter, savePicture, contentPicker,
        cropImageRouter, postRepository, UndoRedoHistory(),
        PostEditorFragmentArgs.fromBundle(fragment.requireArguments()), uiScheduler, Schedulers.io()
    )

    /**
     * This binding has no scope annotation, so Dagger builds a new PostRepositoryImpl on each
     * request, and each one runs its work on Schedulers.io().
     */
    @Provides
    fun postRepository(
        app: App,
        database: AppDatabase,
        templatesUseCase: TemplateRepository,
        fileUriProvider: FileUriProvider
    ): PostRepository = PostRepositoryImpl(app, database, templatesUseCase, fileUriProvider, Schedulers.io())
}

/**
 * Dagger module for the actions bottom sheet. Its presenter navigates through a FragmentRouter
 * that wraps the nav handler, the result router and the sheet itself.
 */
@Module
object ActionsModule {
    @Provides
    fun fragment(fragment: ActionsBottomSheetFragment): Fragment = fragment

    /**
     * The sheet's args are read from its arguments bundle, so the sheet must be opened with
     * arguments or requireArguments throws.
     */
    @Provides
    @IntoSet
    fun presenter(
        fragment: ActionsBottomSheetFragment,
        lifecycleHolder: LifecycleHolder,
        navHandler: NavHandler,
        resultRouter: ResultRouter
    ): Any = ActionsPresenter(
        fragment, lifecycleHolder, FragmentRouter(navHandler, resultRouter, fragment),
        ActionsBottomSheetFragmentArgs.fromBundle(fragment.requireArguments())
    )

    /**
     * Not scoped, so each injection gets a new adapter.
     */
    @Provides
    fun actionsAdapter() = ActionsAdapter()
}
