/*
 * Navigation contract: run a direction (by default on the held controller with the default
 * options), start an activity, go up, and expose the controller and the default animated options.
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
