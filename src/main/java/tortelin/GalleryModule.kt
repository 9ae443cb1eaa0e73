/*
 * The Gallery screen's parts: its presenter (templates, billing, feeds, the image viewer and
 * navigation as its router) and its three lists' adapters.
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.presentation.gallery.GalleryFragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.rxjava3.core.Scheduler

@Module
object GalleryModule {
    /**
     * Lets bindings that need a plain Fragment receive the GalleryFragment instance itself.
     */
    @Provides
    fun fragment(fragment: GalleryFragment): Fragment = fragment

    /**
     * Added to a set of Any, so the set's holder keeps the presenter without knowing its type. The
     * fragment fills two parameters besides the router's, and requireArguments throws if the
     * fragment has no arguments bundle.
     */
    @Provides
    @IntoSet
    fun presenter(
        fragment: GalleryFragment,
        lifecycleHolder: LifecycleHolder,
        uiScheduler: Scheduler,
        navHandler: NavHandler,
        templatesUseCase: TemplateRepository,
        feedRepository: FeedRepository,
        billing: TemplateBillingRepository,
        analytics: AnalyticsPresenter
    ): Any = GalleryPresenter(
        fragment, lifecycleHolder, uiScheduler, ImageViewerRouter(navHandler, fragment), fragment,
        templatesUseCase, feedRepository, billing, analytics,
        GalleryFragmentArgs.fromBundle(fragment.requireArguments())
    )

    /**
     * These providers have no scope, so every injection builds a new adapter with its own
     * delegate.
     */
    @Provides
    fun categoryAdapter() = CategoryAdapter(CategoryItemAdapter())

    @Provides
    fun galleryAdapter(fontsUseCase: FontsUseCase) = GalleryAdapter(GalleryItemDelegate(fontsUseCase))

    @Provides
    fun indicatorAdapter() = IndicatorAdapter(IndicatorItemDelegate())
}
