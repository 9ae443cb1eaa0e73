/*
 * The Premium screen's parts: its presenter, with the activity's navigation as its router.
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.premium.PremiumFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named

/**
 * Dagger module for the Premium screen. Its presenter is added to a multibound set of Any.
 */
@Module
object PremiumModule {
    @Provides
    fun fragment(fragment: PremiumFragment): Fragment = fragment

    /**
     * The presenter gets the fragment's lifecycle holder, while its NavRouterDelegate gets the
     * activity-scope holder.
     */
    @Provides
    @IntoSet
    fun presenter(
        fragment: PremiumFragment,
        lifecycleHolder: LifecycleHolder,
        @Named(ACTIVITY_SCOPE) activityLifecycleHolder: LifecycleHolder,
        navHandler: NavHandler
    ): Any = PremiumPresenter(fragment, lifecycleHolder, NavRouterDelegate(navHandler, activityLifecycleHolder))
}
