/*
 * Wraps another NavHandler and forwards every navigation call to it unchanged. It also serves as a
 * string-pair callback whose pairs become results in the ResultRouter.
 */
package tortelin

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

class NavigationRouter(private val  router: NavHandler, private val resultRouter: ResultRouter) : NavHandler, StringPairCallback {

    /**
     * Each key and value pair is stored as a result through resultRouter.setResult under that key.
     */
    override fun accept(key: String, value: String) {
        resultRouter.setResult(key, value)
    }

    override fun navigate(navDirection: NavDirections, nav: NavController, navOptions: NavOptions?) {
        router.navigate(navDirection, nav, navOptions)
    }

    override val navController: NavController
        get() = router.navController

    override fun startActivity(intent: Intent) {
        router.startActivity(intent)
    }

    override fun navigateUp(nav: NavController): Boolean {
        return router.navigateUp(nav)
    }

    override fun createNavOptions(): NavOptions {
        return router.createNavOptions()
    }
}
