/*
 * Shows a save-or-export dialog for a single post, and saves rendered thumbnails of a feed's posts
 * to the gallery. Two pieces of setup follow the lifecycle holder: the result handler for
 * "save_picture_key" and the storage-permission subscription. Each runs at once if the holder has
 * already reached that state, and again from the create and start callbacks. createFromConfig
 * opens the dialog under the same key the handler listens on. It returns saveSubject, which this
 * class itself never completes or fails.
 */
package tortelin

import androidx.lifecycle.Lifecycle
import com.drasaro.tortelin.R
import com.drasaro.tortelin.core.dialogs.actions.Actions
import com.drasaro.tortelin.core.lifecycle.LifecycleDisposable
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.SimpleLifecycle
import io.reactivex.rxjava3.subjects.CompletableSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

class SavePicturePresenter @Inject constructor(val baseActivity: BaseActivity,
                           private val  lifecycleHolder: LifecycleHolder,
                           val permissionRouter: PermissionsHandler,
                           val saveToGalleryUseCase: SaveToGalleryUseCase,
                           private val hasErrorHandler: ErrorHandler,
                           val renderer: ThumbnailRenderer,
                           private val  router: NavHandler,
                           val   resultRouter: ResultRouter,
                           private val uiScheduler: Scheduler) : SaveToGalleryPresenter {

    /**
     * Holds the permission subscription and is registered with the holder in init.
     */
    private val lifecycle = LifecycleDisposable()
    /**
     * Set by createFromConfig to the post the dialog was opened for.
     */
    var pendingPost: PostWithItems? = null

    init {
        lifecycleHolder.addLifecycle(lifecycle)
        // If the holder is already created or started, the matching setup runs now instead of
        // waiting for a callback.
        if (lifecycleHolder.currentState >= Lifecycle.State.CREATED) {
            resultRouter.registerResultHandler("save_picture_key", ShareOptionHandler(this))
        }
        if (lifecycleHolder.currentState >= Lifecycle.State.STARTED) {
            observePermissions()
        }
        lifecycleHolder.addLifecycle(SimpleLifecycle(
                onCreateCallback = {
                    resultRouter.registerResultHandler("save_picture_key", ShareOptionHandler(this))
                },
                onStartCallback = {
                    observePermissions()
                }))
    }

    var permissionSubject: SingleSubject<Boolean> = SingleSubject.create()
    var saveSubject: CompletableSubject = CompletableSubject.create()

    /** Where saves are reported to the user, and the thread that reports them. */
    val notifier get() = hasErrorHandler
    val scheduler get() = uiScheduler

    override fun createFromRequest(feed: FeedWithPosts): Completable {
        // Rendering and saving sit in a lambda, so nothing is drawn when this method is called.
        // Completable.defer asks StoragePermissionSupplier for a source only on subscription.
        val saveBitmaps: () -> Completable = {
            saveToGalleryUseCase.saveBitmaps(feed.posts
                    .run {
                        // With several posts, a reversed copy is saved, so [p1, p2, p3] becomes
                        // [p3, p2, p1]. feed.posts itself is unchanged.
                        if (size > 1) {
                            toMutableList().apply { reverse() }
                        } else {
                            this
                        }
                    }
                    .map { renderer.renderThumbnail(it, 1f) }
            )
        }
        return Completable.defer(StoragePermissionSupplier(this, saveBitmaps))
    }

    override fun createFromConfig(post: PostWithItems): Completable {
        // A terminated CompletableSubject replays its end to new subscribers, so each request
        // after a finished one gets a fresh subject.
        if (saveSubject.hasComplete() || saveSubject.hasThrowable()) {
            saveSubject = CompletableSubject.create()
        }
        pendingPost = post
        val actionsList = listOf(ActionItem(
                "simple_save_option",
                baseActivity.getString(R.string.export_actions_save),
                R.drawable.ic_add_to_photos),
                ActionItem(
                        "export_to_instagram_option",
                        baseActivity.getString(R.string.export_actions_export),
                        R.drawable.ic_share))
        val actions = Actions(actionsList)
        router.navigate(DialogRequest(
                "save_picture_key",
                actions))
        return saveSubject
    }

    private fun observePermissions() {
        // Keeps only results that hold the write-storage permission, maps each to its grant flag,
        // and pushes that flag into permissionSubject.
        val takePermissionDisposable = permissionRouter.permissionResults()
                .filter(StoragePermissionFilter)
                .map(StoragePermissionMapper)
                .doOnNext { permissionSubject.onSuccess(it) }
                .subscribe()
        lifecycle.addDisposable(takePermissionDisposable)
    }



}
