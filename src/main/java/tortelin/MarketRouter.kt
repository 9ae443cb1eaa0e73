/*
 * Passes every NavHandler call straight to the wrapped router, and adds the Market's navigation:
 * a feed's complete preview by feed id, and the name dialog under the given result key.
 */
package tortelin

import android.content.Intent
import androidx.navigation.NavController
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

class MarketRouter(
    private val router: NavHandler,
    activityLifecycleHolder: LifecycleHolder,
) : NavHandler by router, MarketNavigator {

    override val navController: NavController
        get() = router.navController


    override fun startActivity(intent: Intent) = router.startActivity(intent)

    override fun navigate(navDirection: NavDirections, nav: NavController, navOptions: NavOptions?) {
        router.navigate(navDirection, nav, navOptions)
    }

    override fun openCompletePreview(feed: Long) {
        // The selected feed id becomes the argument of the preview direction.
        navigate(ToCompletePreviewDirections(feed))
    }

    override fun openNameDialog(key: String) {
        navigate(EditTextAction(key, null))
    }
}
