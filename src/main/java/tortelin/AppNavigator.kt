/*
 * Navigation handler that resolves an action id against the current destination or the graph and
 * hands it to NavController.navigate with extras from the top hosted fragment. It also opens
 * intents through the activity, exposes the held controller and supplies default animated options.
 */
package tortelin

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.drasaro.tortelin.R
import timber.log.Timber
import androidx.navigation.NavDirections
import javax.inject.Provider

 class AppNavigator(val activity: BaseActivity, val navControllerProvider: Provider<NavController>) : NavHandler {


     /**
      * An unknown action, or one whose target is already the current destination, reaches the log
      * call and returns without navigating.
      */
     override fun navigate(navDirection: NavDirections, nav: NavController, navOptions: NavOptions?) {
         val action = nav.currentDestination?.getAction(navDirection.actionId)
                 ?: nav.graph.getAction(navDirection.actionId)
         if (action != null) {
             val current = nav.currentDestination
             if (current == null || current.id != action.destinationId) {
                 val navActionId = navDirection.actionId
                 val args = navDirection.arguments

                 val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.navHost)
                 // last() throws NoSuchElementException when the host has no child fragments; a
                 // missing host instead leaves extras null.
                 val fragments = navHostFragment?.childFragmentManager?.fragments
                 val fragment = fragments?.last()
                 val extras = (fragment as? NavHostProvider)?.navigatorExtras()


                 // The controller resolves the action from the current destination or the graph,
                 // merges its default arguments with the caller's and applies popUpTo.
                 nav.navigate(navActionId, args, navOptions, extras)
                 return
             }
         }
         Timber.w("Tried to navigate to the unknown destination")
    }

     /**
      * Returns the controller the injected provider gives at the time of the call.
      */
     override val navController: NavController
         get() = navControllerProvider.get()

     override fun startActivity(intent: Intent) {
         activity.startActivity(intent)
     }

     override fun navigateUp(nav: NavController): Boolean {
         // Pops the stack, so a true result means it has already gone back one step.
         return nav.popBackStack()
     }

     override fun createNavOptions(): NavOptions =
            NavOptions.Builder()
                    .setEnterAnim(R.animator.fragment_open_enter)
                    .setExitAnim(R.animator.fragment_fade_exit)
                    .setPopEnterAnim(R.animator.fragment_close_enter)
                    .setPopExitAnim(R.animator.fragment_fade_exit)
                    .build()

}
