/*
 * The Settings screen's parts: its presenter, with the outbound links (web pages in a browser tab,
 * Instagram, the store, the support e-mail) as its router and the template billing for the reset.
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.App
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.main.MainActivity
import com.drasaro.tortelin.presentation.settings.SettingsFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
object SettingsModule {
    @Provides
    fun fragment(fragment: SettingsFragment): Fragment = fragment

    @Provides
    @IntoSet
    fun presenter(
        fragment: SettingsFragment,
        lifecycleHolder: LifecycleHolder,
        activity: MainActivity,
        app: App,
        navHandler: NavHandler,
        billing: TemplateBillingRepository
    ): Any = SettingsPresenter(
        fragment, lifecycleHolder, AppLinkRouter(navHandler, app, BrowserOpener(activity)), billing, activity
    )
}
