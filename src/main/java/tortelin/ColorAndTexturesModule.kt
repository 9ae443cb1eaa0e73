/*
 * The colours-and-textures paywall's parts: its presenter, which reads the prices and owned flags
 * and starts purchases through the activity's billing.
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.colorAndTexturesDialog.ColorAndTexturesDialogFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
object ColorAndTexturesModule {
    @Provides
    fun fragment(fragment: ColorAndTexturesDialogFragment): Fragment = fragment

    @Provides
    @IntoSet
    fun presenter(
        fragment: ColorAndTexturesDialogFragment,
        lifecycleHolder: LifecycleHolder,
        billing: TemplateBillingRepository
    ): Any = BillingScreenPresenter(fragment, lifecycleHolder, object : MarkerInterface {}, billing)
}
