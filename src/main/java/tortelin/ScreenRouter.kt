/*
 * Combines navigation and result routing by forwarding NavHandler and ResultRouter calls to the
 * injected objects, while also implementing ScreenNavigator.
 */
package tortelin

import android.content.Intent
import androidx.navigation.NavController
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder

class ScreenRouter(
    private val router: NavHandler,
    private val resultRouter: ResultRouter,
    fragment: HostFragment,
    lifecycleHolder: LifecycleHolder
) : NavHandler by router,
    ResultRouter by resultRouter,
    ScreenNavigator
