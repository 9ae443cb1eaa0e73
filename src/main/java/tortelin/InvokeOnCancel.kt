/*
 * Job node that forwards cancellation causes to a handler, guarded by an atomic flag.
 */
package tortelin

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InvokeOnCancel(
    job: JobHandle,
    @JvmField val handler: (Throwable?) -> Unit
) : JobNode<JobHandle>(job) {

    override fun invoke(cause: Throwable?) = invokeOnce(cause)

    // the handler runs at most once
    override fun invokeOnce(e: Throwable?) {
        // Only the call that flips _invoked from 0 to 1 runs the handler; later calls find 1 and
        // do nothing.
        if (invokedUpdater.compareAndSet(this, 0, 1)) handler(e)
    }

    @Volatile
    private var _invoked = 0

    companion object {
        @JvmField
        val invokedUpdater: AtomicIntegerFieldUpdater<InvokeOnCancel> =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancel::class.java, "_invoked")
    }
}
