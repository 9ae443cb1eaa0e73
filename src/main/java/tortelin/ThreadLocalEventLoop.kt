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
        val threadLocal: ThreadLocal<EventLoopBase> = this.eventLoop
        val current: EventLoopBase? = threadLocal.get()
        return current ?: run{
            val created: EventLoopBase = ThreadEventLoop(Thread.currentThread())
            threadLocal.set(created)
            created
        }
    }

}
