/*
 * The Premium screen's state: which subscription row is chosen, monthly or yearly.
 */
package tortelin

import kotlinx.parcelize.Parcelize

@Parcelize
data class PremiumState(val monthlySelected: Boolean) : State {
    override fun isLoading(): Boolean = false
}
