/*
 * Parcelable settings state carrying a drawer-close flag that never reports itself as selected.
 */
package tortelin

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SettingsState(val closeDrawer: Boolean) : SelectableItem {

    override fun isSelected(): Boolean = false

    override fun toString(): String = "SettingsState(closeDrawer=$closeDrawer)"
}
