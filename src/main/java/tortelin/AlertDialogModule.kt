/*
 * The alert dialog's parts: it has no presenter; its button results go through the activity's
 * ResultRouter.
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.core.dialogs.alert.AlertDialogFragment
import dagger.Module
import dagger.Provides

@Module
object AlertDialogModule {
    @Provides
    fun fragment(fragment: AlertDialogFragment): Fragment = fragment
}
