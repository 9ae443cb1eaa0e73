/*
 * Callback for a setting keyed by string that reports its new checked state.
 */
package tortelin

interface ToggleListener {
    fun onToggle(key: String, checked: Boolean)
}
