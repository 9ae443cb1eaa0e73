/*
 * Home's presenter: shows the user's feeds, each with its preview picture, and turns Home's
 * intents into navigation: the settings, market and premium screens, a feed's complete preview,
 * and the name dialog that starts a new feed. Edit renames the selected feed through the name
 * dialog (filled with its name); Delete asks for a confirmation and then deletes the feeds.
 */
package tortelin

import android.net.Uri
import com.drasaro.tortelin.core.dialogs.alert.AlertDialogFragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import kotlinx.parcelize.Parcelize
import io.reactivex.rxjava3.core.Observable

@Parcelize
data class HomeState(val feeds: List<FeedPreview>) : State {
    override fun isLoading() = false
}

class HomePresenter(
    view: StateStore<HomeIntent, HomeState>,
    lifecycleHolder: LifecycleHolder,
    private val router: HomeNavigator,
    private val feedRepository: FeedRepository,
    resultRouter: ResultRouter
) : BasePresenter<HomeIntent, HomeState>(view, lifecycleHolder) {

    init {
        resultRouter.registerResultHandler<String>(NEW_FEED_KEY) {
            emit(HomeIntent.NewFeedNameSelected(it))
            true
        }
        resultRouter.registerResultHandler<String>(RENAME_FEED_KEY) {
            emit(HomeIntent.EditNameSelected(it))
            true
        }
        resultRouter.registerResultHandler<AlertDialogFragment.ButtonType>(DELETE_FEEDS_KEY) {
            if (it == AlertDialogFragment.ButtonType.Positive) emit(HomeIntent.DeleteConfirmedAction)
            true
        }
    }

    override fun bindIntents(events: Observable<HomeIntent>): Observable<HomeState> {
        val navigation = events.doOnNext {
            when (it) {
                HomeIntent.SettingsClicked -> router.openSettings()
                HomeIntent.MarketClicked -> router.openMarket()
                HomeIntent.BuyMyBeerOrLowerTheAdAction -> router.openPremium()
                HomeIntent.AddFeedClicked -> router.openNameDialog(NEW_FEED_KEY)
                is HomeIntent.NewFeedNameSelected -> router.openGallery(it.name)
                is HomeIntent.FeedClicked -> router.openCompletePreview(it.id)
                is HomeIntent.DeleteFeedsClicked -> router.confirmDelete(DELETE_FEEDS_KEY)
                else -> Unit
            }
        }.ignoreElements()

        val feeds = feedRepository.getFeedsWithPosts().map { feeds ->
            HomeState(feeds.map { FeedPreview(Uri.parse(it.feed.previewPath.orEmpty()), it.feed.name, it.feed.uid) })
        }.replay(1).refCount()

        // The dialog opens filled with the feed's current name; the name it gives back renames the
        // feed that Edit was pressed for.
        val editClicks = events.ofType(HomeIntent.EditFeedClicked::class.java)
        val openRename = editClicks.withLatestFrom(feeds) { click, state -> state.feeds.first { it.id == click.id } }
            .doOnNext { router.openRename(RENAME_FEED_KEY, it.name) }
            .ignoreElements()
        val rename = events.ofType(HomeIntent.EditNameSelected::class.java)
            .withLatestFrom(editClicks) { selected, click -> click.id to selected.name }
            .concatMapCompletable { (id, name) -> feedRepository.renameFeed(id, name) }

        // A confirmed deletion deletes the feeds the last Delete was pressed for.
        val delete = events.ofType(HomeIntent.DeleteConfirmedAction::class.java)
            .withLatestFrom(events.ofType(HomeIntent.DeleteFeedsClicked::class.java)) { _, click -> click.ids }
            .concatMapCompletable { feedRepository.deleteFeeds(it) }

        return feeds.mergeWith(navigation).mergeWith(openRename).mergeWith(rename).mergeWith(delete)
    }

    companion object {
        const val NEW_FEED_KEY = "new_feed_key"
        const val RENAME_FEED_KEY = "rename_feed_key"
        const val DELETE_FEEDS_KEY = "delete_feeds_key"
    }
}
