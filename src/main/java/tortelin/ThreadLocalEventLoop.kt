/*
 * Gives each thread one event loop, made lazily. The first call on a thread builds a
 * ThreadEventLoop for it and stores it, and later calls on that thread return the same instance.
 */
package tortelin

public object ThreadLocalEventLoop {

    private val eventLoop: ThreadLocal<EventLoopBase>

    init {
        this.eventLoop = ThreadLocal<EventLoopBase>()
    }

    public fun currentEventLoop(): EventLoopBase {
        return this.eventLoop.get() ?: run{
            val created: EventLoopBase = ThreadEventLoop(Thread.currentThread())
            this.eventLoop.set(created)
            created
        }
    }

}
