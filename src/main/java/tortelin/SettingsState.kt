/*
 * Parcelable settings state carrying a drawer-close flag that never reports itself as selected.
 */
package tortelin

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SettingsState(val closeDrawer: Boolean) : State {

    override fun isLoading(): Boolean = false

    override fun toString(): String = "SettingsState(closeDrawer=$closeDrawer)"
}
