/*
 * Binds an event loop to the thread given at construction.
 */
package tortelin

internal class ThreadEventLoop(thread: Thread) : ThreadBoundEventLoop() {
    override val thread: Thread = thread
}
