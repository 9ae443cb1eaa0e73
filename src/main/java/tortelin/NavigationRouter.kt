/*
 * Wraps another NavHandler and forwards every navigation call to it unchanged. It also serves as a
 * string-pair callback whose pairs become results in the ResultRouter.
 */
package tortelin

import android.content.Intent
import androidx.navigation.NavController

class NavigationRouter(private val  router: NavHandler, private val resultRouter: ResultRouter) : NavHandler, StringPairCallback {

    /**
     * Each key and value pair is stored as a result through resultRouter.setResult under that key.
     */
    override fun accept(key: String, value: String) {
        resultRouter.setResult(key, value)
    }

    override fun navigate(navDirection: NavDirections, nav: NavController, mc: NavDestination?) {
        router.navigate(navDirection, nav, mc)
    }

    override fun getNavController(): NavController? {
        return router.getNavController()
    }

    override fun handleDeepLink(intent: Intent) {
        router.handleDeepLink(intent)
    }

    override fun navigateUp(nav: NavController): Boolean {
        return router.navigateUp(nav)
    }

    override fun getCurrentScreen(): NavDestination? {
        return router.getCurrentScreen()
    }
}
