/*
 * Holds two shared named labels that serve as fixed marker values.
 */
package tortelin

internal object ChannelSentinels {
    @JvmField val removedTask: Label =
        Label("REMOVED_TASK")
    @JvmField val closedEmpty: Label =
        Label("CLOSED_EMPTY")
}
