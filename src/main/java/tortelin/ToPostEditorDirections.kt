/*
 * Navigation directions to the post editor, carrying the post id as a Long under the "postId" key
 * that PostEditorFragmentArgs reads.
 */
package tortelin

import android.os.Bundle
import com.drasaro.tortelin.R
import androidx.navigation.NavDirections

data class ToPostEditorDirections(val postId: Long) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply { putLong("postId", postId) }

    override fun getActionId(): Int = R.id.toPostEditorFragment
}
