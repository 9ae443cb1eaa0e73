/*
 * Applies edits to a post's layers, element colors, backgrounds and image through the AppDatabase
 * DAOs, then hands the owning feed to feedRendererUseCase. Each mutating method wraps its DAO
 * calls in a Completable or Single subscribed on ioScheduler and ends with doOnPostChanged, so the
 * feed handoff runs only after the earlier writes have returned. observePost just exposes the DAO
 * stream on the same scheduler.
 */
package tortelin

import android.net.Uri
import com.drasaro.tortelin.App
import com.drasaro.tortelin.repository.AppDatabase
import java.io.File
import java.io.FileOutputStream
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

public class PostRepositoryImpl(
    private val app: App,
    private val appDatabase: AppDatabase,
    private val templatesUseCase: TemplateRepository,
    private val feedRendererUseCase: FileUriProvider,
    private val ioScheduler: Scheduler
) : PostRepository {

    public override fun observePost(postId: Long): Observable<PostWithItems> =
        appDatabase.postDao().observePost(postId).subscribeOn(ioScheduler)

    public override fun addLayer(textDb: TextDb): Completable =
        Completable.fromAction {
            appDatabase.textDao().insert(textDb)
            doOnPostChanged(post = appDatabase.postDao().loadPost(textDb.postId))
        }
            .subscribeOn(ioScheduler)

    /**
     * A null text gives an already-completed Completable and touches neither the database nor the
     * renderer.
     */
    public override fun updateText(text: TextDb?): Completable =
        if (text != null) Completable.fromAction {
            val post = appDatabase.postDao().loadPost(text.postId)
            appDatabase.textDao().update(text)
            doOnPostChanged(post)
        }.subscribeOn(ioScheduler) else Completable.complete()


    public override fun setBorderColor(postId: Long, color: ColorOrTexture): Completable =
        Completable.fromAction {
            // Only the pair's first value is used, cast to Int?; null sets defaultColor to null on
            // every element, otherwise each element gets the hex string from colorToHex.
            val colorValue = color.toPair.first as Int?
            val post = appDatabase.postDao().loadPost(postId)
            post.elements.forEach {
                appDatabase.elementDao().update(
                    it.copy(defaultColor = colorValue?.let { value -> DelegateUtils.colorToHex(value) })
                )
            }
            doOnPostChanged(post)
        }.subscribeOn(ioScheduler)

    public override fun setBackground(
        postId: Long,
        color: Int?,
        texture: String?,
        userChanged: Boolean
    ): Completable =
        Completable.fromAction {
            val postWithItems = appDatabase.postDao().loadPost(postId)
            val backgrounds = postWithItems.backgrounds
            for (background in backgrounds) {
                // Every background gets the same color, texture path and userChanged flag; a null
                // color or texture clears that field rather than keeping the old one.
                appDatabase.backgroundDao().insertOrReplace(
                    background.copy(
                        color = color?.let { DelegateUtils.colorToHex(it) },
                        texture = texture,
                        userChanged = userChanged
                    )
                )
            }
            doOnPostChanged(postWithItems)
        }.subscribeOn(ioScheduler)

    public override fun updateImage(imageId: Long, uri: Uri): Completable =
        Completable.fromAction {
            // The image row is looked up by its id, and the post handed on at the end is loaded
            // through the image's postId.
            val image = appDatabase.imageDao().findById(imageId)!!

            // Delete old image file if exists
            image.path?.let { path -> Uri.parse(path).path?.let { File(it).delete() } }

            // Create new file
            val imageFile =
                File(app.filesDir, "image_id_" + System.currentTimeMillis() + "_" + imageId)

            app.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(imageFile).use { output ->
                    input.copyTo(output)
                }
            }

            // Update DB
            appDatabase.imageDao().updatePathById(imageId, Uri.fromFile(imageFile).toString())

            doOnPostChanged(appDatabase.postDao().loadPost(image.postId))
        }.subscribeOn(ioScheduler)

    public override fun createNewText(postId: Long, text: TextDb?): Single<Long> =
        Single
            .fromSupplier {
                val post: PostWithItems = appDatabase.postDao().loadPost(postId)

                // With a source layer, inserts a copy with uid reset to 0L, zIndex one above the
                // last item in items order, and position shifted by 50, e.g. (200, 300) becomes
                // (250, 350); with null, inserts a default text layer at (540, 540). An empty
                // items list makes last() throw, failing the Single before any insert.
                val newTextId: Long = appDatabase.textDao().insert(text?.let {
                    it.copy(
                        uid = 0L,
                        zIndex = post.items.last().zIndex + 1,
                        x = it.x + 50,
                        y = it.y + 50
                    )
                } ?: TextDb(
                    zIndex = post.items.last().zIndex + 1,
                    postId = post.post.uid,
                    font = "Roboto-Light",
                    size = DelegateUtils.spToPx(16f, app),
                    defaultSize = DelegateUtils.spToPx(16f, app),
                    color = "#000000",
                    defaultColor = "#000000ff",
                    x = 540,
                    y = 540,
                    text = "New text",
                    defaultText = "New text",
                    characterLimit = 20,
                    maxLines = 1,
                    direction = false,
                    alignment = "leading",
                    width = DelegateUtils.dpToPx(100f, app),
                    height = DelegateUtils.dpToPx(100f, app)
                ))

                doOnPostChanged(post)

                // The Single emits the new text's id.
                newTextId
            }.subscribeOn(ioScheduler)

    public override fun deleteText(text: TextDb?): Completable =
        if (text != null) Completable.fromAction {
            appDatabase.textDao().deleteAll(listOf(text))
            doOnPostChanged(appDatabase.postDao().loadPost(text.postId))
        }.subscribeOn(ioScheduler) else Completable.complete()

    public override fun savePost(post: PostWithItems): Completable =
        Completable
            .fromAction {
                appDatabase.postDao().savePost(post)
                doOnPostChanged(post)
            }
            .subscribeOn(ioScheduler)


    /**
     * Loads the feed via feedDao().getFeed with post.post.feedId, so the post's PostDb must
     * hold an existing feedId.
     */
    private fun doOnPostChanged(post: PostWithItems): Unit {
        feedRendererUseCase.getFileUri(appDatabase.feedDao().getFeed(post.post.feedId))
    }
}
