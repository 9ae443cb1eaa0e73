/*
 * Closed set of the screens' Parcelable states, each reporting whether work is in progress (the
 * screen then shows its progress view).
 */
package tortelin

import android.os.Parcelable

sealed interface State : Parcelable {
    fun isLoading(): Boolean
}
