/*
 * Navigation contract: run a direction from a known destination, handle incoming intents, expose
 * the current controller and destination, and check whether navigation may proceed.
 */
package tortelin

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

interface NavHandler {

    val navController: NavController

    fun navigate(
        direction: NavDirections,
        navController: NavController = this.navController,
        navOptions: NavOptions? = createNavOptions()
    )


    fun startActivity(intent: Intent)


    fun navigateUp(navController: NavController): Boolean


    fun createNavOptions(): NavOptions
}
