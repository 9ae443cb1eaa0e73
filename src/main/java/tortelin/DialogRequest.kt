/*
 * Navigation directions to the actions bottom sheet: the actions to offer and the key under which
 * the chosen action's key is sent back through the ResultRouter.
 */
package tortelin

import android.os.Bundle
import com.drasaro.tortelin.R
import com.drasaro.tortelin.core.dialogs.actions.Actions
import androidx.navigation.NavDirections

data class DialogRequest(val resultKey: String?, val actions: Actions) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
        putString("resultKey", resultKey)
        putParcelable("actions", actions)
    }

    override fun getActionId(): Int = R.id.toActionsBottomSheetFragment
}
