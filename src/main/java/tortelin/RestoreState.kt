/*
 * The state-restoring step the lifecycle listeners share when their activity is created
 * (LifecycleDisposable, BasicInsetsLifecycle, SystemUiLifecycle). Nothing of theirs is saved in the
 * Bundle, so there is nothing to restore.
 */
package tortelin

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

@Suppress("UNUSED_PARAMETER")
fun DelegateUtils.restoreState(owner: LifecycleOwner, state: Bundle) {
}
