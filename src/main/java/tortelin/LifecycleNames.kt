/*
 * Names the lifecycle helpers use: the Rx composite that LifecycleDisposable clears, and the
 * save-state step its listeners share (nothing of theirs is saved in the Bundle).
 */
package tortelin

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

typealias CompositeSubscription = io.reactivex.rxjava3.disposables.CompositeDisposable

@Suppress("UNUSED_PARAMETER")
fun DelegateUtils.restoreState(owner: LifecycleOwner, state: Bundle) {
}
