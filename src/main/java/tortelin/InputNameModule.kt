/*
 * The name dialog's parts: its presenter, which hands the entered name to the ResultRouter under
 * the key the dialog was opened with.
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.inputName.InputNameDialogFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
object InputNameModule {
    @Provides
    fun fragment(fragment: InputNameDialogFragment): Fragment = fragment

    @Provides
    @IntoSet
    fun presenter(
        fragment: InputNameDialogFragment,
        lifecycleHolder: LifecycleHolder,
        navHandler: NavHandler,
        resultRouter: ResultRouter
    ): Any = InputPresenter(
        fragment,
        lifecycleHolder,
        NavigationRouter(navHandler, resultRouter),
        InputNameDialogFragmentArgs.fromBundle(fragment.requireArguments())
    )
}
