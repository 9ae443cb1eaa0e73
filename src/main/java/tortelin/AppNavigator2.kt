/*
 * Navigation handler that resolves an action id against the current destination or the graph and
 * merges default and caller arguments. It then either navigates to the resolved node with extras
 * from the top hosted fragment or only pops the back stack. It also opens intents through the
 * activity, exposes the held controller and supplies default animated options.
 */
package tortelin

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import com.drasaro.tortelin.R

 class AppNavigator2(val activity: BaseActivity, val navController: ColorPickedListener<NavController>) : NavHandler {


     /**
      * An unknown action, or one whose target is already the current destination, reaches the log
      * call and returns without navigating.
      */
     override fun navigate(navDirection: NavDirections, nav: NavController, navOptions: NavOptions?) {
         //Copying implementation of NavController.navigate
         val action = nav.currentDestination?.getAction(navDirection.actionId)
                 ?: nav.graph.getAction(navDirection.actionId)
         if (action != null) {
             val current = nav.currentDestination
             if (current == null || current.id != action.destinationId) {
                 val navActionId = navDirection.actionId
                 val args = navDirection.arguments

                 val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.navHost)
                 // last() throws NoSuchElementException when the host has no child fragments; a
                 // missing host instead leaves provider null.
                 val navigator = navHostFragment?.childFragmentManager?.fragments
                 val fragment = navigator?.last()
                 val provider = (fragment as? NavHostProvider)?.navigatorExtras()


                 val backStack = nav.mBackStack
                 // An empty back stack resolves the action against the graph itself.
                 val currentNode: NavDestination? = if (backStack.isEmpty()) {
                     nav.mGraph
                 } else {
                     backStack.getLast().destination
                 }

                 checkNotNull(currentNode) { "no current navigation node" }
                 val globalAction = currentNode.getAction(navActionId)
                 var destId: Int = navActionId
                 var finalNavOptions = navOptions
                 var finalArgs: Bundle? = null
                 if (globalAction != null) {
                     if (finalNavOptions == null) {
                         finalNavOptions = globalAction.navOptions
                     }
                     destId = globalAction.destinationId
                     val globalArgs = globalAction.defaultArguments
                     if (globalArgs != null) {
                         finalArgs = Bundle()
                         finalArgs.putAll(globalArgs)
                     }
                 }
                 // Caller arguments are added after the action defaults, so a key present in both
                 // takes the caller's value.
                 if (args != null) {
                     if (finalArgs == null) {
                         finalArgs = Bundle()
                     }
                     finalArgs.putAll(args)
                 }
                 // Only a zero destination with a real popUpTo skips this branch. For example,
                 // options from createNavOptions carry popUpTo -1, so a zero destination with them
                 // fails the require with IllegalArgumentException.
                 if (destId != 0 || finalNavOptions == null || finalNavOptions.popUpTo == -1) {
                     require(destId != 0) { "Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo" }
                     val node = nav.findDestination(destId)
                     // A destination missing from the graph throws, and the message also names the
                     // action when it came from currentNode.
                     if (node == null) {
                         val dest = NavDestination.getDisplayName(nav.mContext, destId)
                         if (globalAction != null) {
                             throw IllegalArgumentException("Navigation destination " + dest + " referenced from action " +
                                     NavDestination.getDisplayName(nav.mContext, navActionId) +
                                     " cannot be found from the current destination " + currentNode)
                         } else {
                             throw IllegalArgumentException("Navigation action/destination " + dest +
                                     " cannot be found from the current destination " + currentNode)
                         }
                     }
                     nav.navigate(node, finalArgs, finalNavOptions, provider)
                 } else {
                     // Pops up to popUpTo and reports a destination change only when something was
                     // actually popped.
                     val popped = nav.popBackStackInternal(finalNavOptions.popUpTo, finalNavOptions.isPopUpToInclusive)
                     if (popped) {
                         nav.dispatchOnDestinationChanged()
                     }

                 }
                 return
             }
         }
         Logger.tree.log("Tried to navigate to the unknown destination")
    }

     /**
      * Returns the controller held by the injected listener at the time of the call.
      */
     override fun getController(): NavController = navController.get()

     override fun openIntent(intent: Intent) {
         activity.startActivity(intent)
     }

     override fun canGoBack(nav: NavController): Boolean {
         // Pops the stack, so a true result means it has already gone back one step.
         return nav.popBackStack()
     }

     override fun createNavOptions(): NavOptions =
            NavOptions(
                    false,
                    -1,
                    false,
                    R.animator.fragment_open_enter,
                    R.animator.fragment_fade_exit,
                    R.animator.fragment_close_enter,
                    R.animator.fragment_fade_exit
            )

}
