/*
 * A screen that hands extras (shared element transitions) to the navigator for the next move.
 */
package tortelin

import androidx.navigation.Navigator

interface NavHostProvider {
    fun navigatorExtras(): Navigator.Extras?
}
