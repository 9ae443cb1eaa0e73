/*
 * Closed set of Parcelable entries, each reporting whether it is selected.
 */
package tortelin

import android.os.Parcelable

sealed interface SelectableItem : Parcelable {
    fun isSelected(): Boolean
}

typealias State = SelectableItem

typealias AppState = SelectableItem

