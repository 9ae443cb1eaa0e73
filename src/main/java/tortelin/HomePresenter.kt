/*
 * Home's presenter: shows the user's feeds, each with its preview picture, and turns Home's
 * intents into navigation: the settings, market and premium screens, a feed's complete preview,
 * and the name dialog that starts a new feed.
 */
package tortelin

import android.net.Uri
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import kotlinx.parcelize.Parcelize

typealias HomeIntent = TemplateListAction

@Parcelize
data class HomeState(val feeds: List<FeedPreview>) : SelectableItem {
    override fun isSelected() = false
}

class HomePresenter(
    view: StateStore<HomeIntent, HomeState>,
    lifecycleHolder: LifecycleHolder,
    private val router: TemplateNavigator,
    private val feedRepository: FeedRepository,
    resultRouter: ResultRouter
) : BasePresenter<HomeIntent, HomeState>(view, lifecycleHolder) {

    init {
        resultRouter.registerResultHandler<String>(NEW_FEED_KEY) {
            emit(TemplateListAction.NewTemplateNameSelected(it))
            true
        }
    }

    override fun bindIntents(events: Observable<HomeIntent>): Observable<HomeState> {
        val navigation = events.doOnNext {
            when (it) {
                TemplateListAction.ResetAction -> router.openSettings()
                TemplateListAction.ClearAction -> router.openMarket()
                TemplateListAction.BuyMyBeerOrLowerTheAdAction -> router.openPremium()
                TemplateListAction.DismissAction -> router.openTemplate(NEW_FEED_KEY)
                is TemplateListAction.NewTemplateNameSelected -> router.openNewTemplate(it.name)
                is TemplateListAction.FeedClicked -> router.openElement(it.id)
                else -> Unit
            }
        }.ignoreElements()

        val feeds = feedRepository.getFeedsWithPosts().map { feeds ->
            HomeState(feeds.map { FeedPreview(Uri.parse(it.feed.previewPath.orEmpty()), it.feed.name, it.feed.uid) })
        }
        return feeds.mergeWith(navigation)
    }

    companion object {
        const val NEW_FEED_KEY = "input_dialog_key"
    }
}
