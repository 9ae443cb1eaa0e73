/*
 * Marker2 events; ActionSelected carries the key of the chosen action.
 */
package tortelin

sealed class ActionEvent: Marker2 {
    data class ActionSelected(val key: String):ActionEvent()
}
