/*
 * An event loop base that also exposes its worker thread, which may be null.
 */
package tortelin

internal abstract class ThreadHolder : EventLoopBase() {
    abstract val workerThread: Thread?
}
