/*
 * The Market screen's parts: its presenter (MarketPresenter, with MarketRouter as its router and
 * the activity's result router for the name dialog) and its list's adapter.
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.market.MarketFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import io.reactivex.rxjava3.core.Scheduler

/**
 * Dagger module whose providers wire the Market screen around the MarketFragment from the graph.
 */
@Module
object MarketModule {
    /**
     * Binds the MarketFragment as a plain Fragment, so a Fragment requested in this graph is this
     * screen.
     */
    @Provides
    fun fragment(fragment: MarketFragment): Fragment = fragment

    @Provides
    @IntoSet
    fun presenter(
        fragment: MarketFragment,
        lifecycleHolder: LifecycleHolder,
        @Named(ACTIVITY_SCOPE) activityLifecycleHolder: LifecycleHolder,
        uiScheduler: Scheduler,
        navHandler: NavHandler,
        resultRouter: ResultRouter,
        billing: TemplateBillingRepository,
        analytics: AnalyticsPresenter,
        templatesUseCase: TemplateRepository,
        feedRepository: FeedRepository
    ): Any = MarketPresenter(
        fragment, lifecycleHolder, activityLifecycleHolder, uiScheduler,
        MarketRouter(navHandler, activityLifecycleHolder), resultRouter, billing, analytics,
        templatesUseCase, feedRepository
    )

    /**
     * The delegate gets FontsUseCase, and MarketAdapter diffs its items by template name.
     */
    @Provides
    fun marketAdapter(fontsUseCase: FontsUseCase) = MarketAdapter(MarketItemDelegate(fontsUseCase))
}
