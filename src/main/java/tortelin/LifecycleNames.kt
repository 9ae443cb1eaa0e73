/*
 * The save-state step the lifecycle helpers share (nothing of theirs is saved in the Bundle).
 */
package tortelin

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

@Suppress("UNUSED_PARAMETER")
fun DelegateUtils.restoreState(owner: LifecycleOwner, state: Bundle) {
}
