/*
 * Closed set of name-input events: a text change carrying the new value, and a save press.
 */
package tortelin

public sealed class InputEvent : Event {
    public data class InputChange(val value: String) : InputEvent()
    public object SaveClick : InputEvent()
}
