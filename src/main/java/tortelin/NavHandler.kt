/*
 * Navigation contract: run a direction from a known destination, handle incoming intents, expose
 * the current controller and destination, and check whether navigation may proceed.
 */
package tortelin

import android.content.Intent
import androidx.navigation.NavController

interface NavHandler {

    fun navigate(
        direction: NavDirections,
        navController: NavController,
        currentDestination: NavDestination
    )


    fun handleIntent(intent: Intent)


    fun getCurrentDestination(): NavDestination?


    fun getNavController(): NavController?


    fun canNavigate(navController: NavController): Boolean
}
