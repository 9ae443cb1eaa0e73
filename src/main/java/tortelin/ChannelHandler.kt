/*
 * Abstract pair for reading and writing a timestamp in a BackgroundDb.
 */
package tortelin

internal abstract class ChannelHandler {
    abstract fun readTimestamp(db: BackgroundDb): Long
    abstract fun writeTimestamp(db: BackgroundDb)
}
