/*
 * What the actions sheet shows: the actions to choose from. Never loading.
 */
package tortelin

import com.drasaro.tortelin.core.dialogs.actions.Actions
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionsState(val actions: Actions) : State {
    override fun isLoading(): Boolean = false
}
