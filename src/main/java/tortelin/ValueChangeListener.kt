/*
 * Callback reporting that the value stored under a key changed to a new string.
 */
package tortelin

interface ValueChangeListener {
    fun onValueChanged(key: String, newValue: String)
}
