/*
 * Shared NO_DECISION Label marker, exposed to Java as a static field.
 */
package tortelin

object DecisionSentinels {
    @JvmField
    val NO_DECISION: Any = Label("NO_DECISION")
}
