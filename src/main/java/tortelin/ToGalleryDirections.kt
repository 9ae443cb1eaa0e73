/*
 * Navigation direction that puts its one string argument into a Bundle under the key futureName
 * and is tied to the toGalleryFragment action id.
 */
package tortelin

import android.os.Bundle
import com.drasaro.tortelin.R
import androidx.navigation.NavDirections

data class ToGalleryDirections(
    val futureName: String
) : NavDirections {
    override fun getArguments() = Bundle().apply {
        putString("futureName", this@ToGalleryDirections.futureName)
    }

    override fun getActionId() = R.id.toGalleryFragment

    override fun toString() = "ToGalleryFragment(futureName=$futureName)"
}
