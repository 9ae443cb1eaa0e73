/*
 * The colour picker's parts: its presenter, which reads and sets the colour through the screen
 * that hosts the picker (the ColorPickerMenuContract of its nearest enclosing screen), its router
 * (own colour dialog, paywall) and the swatches' adapter.
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.colorPickerMenu.ColorPickerMenuFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

@Module
object ColorPickerModule {
    @Provides
    fun fragment(fragment: ColorPickerMenuFragment): Fragment = fragment

    @Provides
    @IntoSet
    fun presenter(
        fragment: ColorPickerMenuFragment,
        lifecycleHolder: LifecycleHolder,
        navHandler: NavHandler,
        textures: TextureRepository,
        billing: TemplateBillingRepository,
        uiScheduler: Scheduler
    ): Any {
        lateinit var presenter: ColorPickerPresenter
        val router = ColorPickerRouter(navHandler, fragment, lifecycleHolder) { presenter.colorListener }
        // The nearest enclosing screen that offers a colour contract (the picker may sit in a panel of it).
        val host = Provider { fragment.enclosingScreenPart<ColorPickerMenuContract>() }
        presenter = ColorPickerPresenter(fragment, lifecycleHolder, router, textures, billing, host, fragment, uiScheduler)
        return presenter
    }

    @Provides
    fun colorAdapter() = PickerDelegateAdapter()
}
