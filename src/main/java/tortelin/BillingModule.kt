/*
 * The main activity's billing: one client connection (BillingRepository, tied to the activity's
 * lifecycle) and the template, colour and texture purchases built on it, shared by its screens.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object BillingModule {
    @Provides
    @ActivityScope
    fun billingRepository(
        activity: BaseActivity,
        @Named(ACTIVITY_SCOPE) lifecycleHolder: LifecycleHolder
    ): BillingRepository = BillingRepository(activity, lifecycleHolder)

    @Provides
    @ActivityScope
    fun templateBilling(billing: BillingRepository, analytics: AnalyticsPresenter): TemplateBillingRepository =
        PremiumPurchaseRepository(billing, analytics)
}
