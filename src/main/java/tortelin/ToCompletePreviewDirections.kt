/*
 * Navigation directions to the complete-preview destination, carrying one feed id as a Long under
 * the "feedId" key.
 */
package tortelin

import android.os.Bundle
import com.drasaro.tortelin.R
import androidx.navigation.NavDirections

class ToCompletePreviewDirections(val feedId: Long) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("feedId", this.feedId)
        return result
    }

    override fun getActionId(): Int {
        return R.id.toCompletePreviewFragment
    }

    /**
     * Two instances are equal only when both are exactly this class and hold the same feedId. This
     * matches hashCode, which hashes feedId alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToCompletePreviewDirections

        if (feedId != other.feedId) return false

        return true
    }

    override fun hashCode(): Int {
        return feedId.hashCode()
    }

    override fun toString(): String {
        return "ToCompletePreviewFragment(feedId=$feedId)"
    }
}
