/*
 * Direction to the name dialog: the result goes back under resultKey, and the field starts with
 * defaultText (empty when null).
 */
package tortelin

import android.os.Bundle
import com.drasaro.tortelin.R
import androidx.navigation.NavDirections

data class EditTextAction(
    val resultKey: String,
    val defaultText: String?
) : NavDirections {
    override fun getActionId() = R.id.toInputNameDialogFragment

    override fun getArguments() = Bundle().apply {
        putString("resultKey", resultKey)
        putString("defaultText", defaultText)
    }
}
