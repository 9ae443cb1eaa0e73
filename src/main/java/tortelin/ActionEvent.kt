/*
 * Event events; ActionSelected carries the key of the chosen action.
 */
package tortelin

sealed class ActionEvent: Event {
    data class ActionSelected(val key: String):ActionEvent()
}
