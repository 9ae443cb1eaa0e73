/*
 * Performs feed-level database work on ioScheduler and keeps previews in step through
 * feedRendererUseCase. Writes such as updateColorOrTexture and createFeedFromTemplate run first, then take
 * the first emission of the feed's observed state and pass it to updatePreview. Deletion loads the
 * feeds by id once and passes that list through two FeedDeleteConsumer steps.
 */
package tortelin

import android.content.Context
import com.drasaro.tortelin.domain.templates.model.Template
import com.drasaro.tortelin.repository.AppDatabase
import java.util.concurrent.Callable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

public class FeedRepositoryImpl(
    app: Context,
    private val appDatabase: AppDatabase,
    private val templatesUseCase: TemplateRepository,
    private val feedRendererUseCase: FileUriProvider,
    private val ioScheduler: Scheduler
) : FeedRepository {

    public override fun updateColorOrTexture(
        feedId: Long,
        color: Int?,
        texture: String?
    ): Completable {
        val updateFeedColorTexture =
            Completable.fromAction {
                appDatabase.feedDao().updateColorOrTexture(feedId, color, texture)
            }
        // firstOrError stops listening after one emission; if the observed stream completes
        // without one, the Completable fails.
        return updateFeedColorTexture
            .andThen(getFeed(feedId).firstOrError().doOnSuccess(::updatePreview))
            .ignoreElement()
            .subscribeOn(ioScheduler)
    }

    public override fun deleteFeeds(ids: List<Long>): Completable {
        val feedDao = appDatabase.feedDao()
        // The doOnSuccess steps run in order: preview paths go to deletePreview first, then
        // feedDao.delete removes the rows.
        return Single.fromCallable(IdsCallable(feedDao, ids))
            .doOnSuccess(FeedDeleteConsumer(mode = 0, owner=this))
            .doOnSuccess(FeedDeleteConsumer(mode = 1, owner=feedDao))
            .ignoreElement()
            .subscribeOn(ioScheduler)
    }

    public override fun getFeedsWithPosts(): Observable<List<FeedWithPosts>> =
        appDatabase.feedDao().observeFeeds().subscribeOn(ioScheduler)

    public override fun renameFeed(id: Long, name: String): Completable =
        Completable.fromAction {
            appDatabase.feedDao().updateName(
                id,
                name
            )
        }.subscribeOn(ioScheduler)

    public override fun getFeed(feedId: Long): Observable<FeedWithPosts> =
        appDatabase.feedDao().observeFeed(feedId).subscribeOn(ioScheduler)

    public override fun createFeedFromTemplate(template: Template, name: String): Single<Long> =
        Single.fromSupplier(
            FeedFromTemplateSupplier(
                appDatabase.feedDao(),template,name,templatesUseCase
            )
        )
            .flatMap {
                // After the preview update, map restores the new feed id as the Single's value.
                getFeed(it).firstOrError()
                    .doOnSuccess(::updatePreview)
                    .map { _ -> it }
            }
            .subscribeOn(ioScheduler)

    private fun updatePreview(feed: FeedWithPosts) {
        feedRendererUseCase.getFileUri(feed)
    }


    /**
     * mode picks both the action and the cast applied to owner: 0 expects this repository, 1
     * expects the FeedDao; the input is cast to List<FeedDb> in both cases.
     */
    private class FeedDeleteConsumer(private val mode: Int, private val owner: Any): Consumer<Any?>{
        override fun accept(t: Any?) {
            when(mode){
                0 -> {
                    // Feeds with a null previewPath are skipped.
                    val previewPaths = (t as List<FeedDb>).mapNotNull { it.previewPath }
                    val owner = (owner as FeedRepositoryImpl)
                    previewPaths.forEach { owner.feedRendererUseCase.deletePreview(it)}
                }
                1 -> {
                    val t =(t as List<FeedDb>)
                    val owner = (owner as FeedDao)
                    owner.delete(t)
                }
            }


        }
    }

    private class IdsCallable(
        private val dao: FeedDao,
        private val ids: List<Long>
    ): Callable<Any?> {
        override fun call(): Any {
            // The result is returned as Any and cast to List<FeedDb> by FeedDeleteConsumer.
            return dao.getFeedsByIds(ids)
        }
    }


}
