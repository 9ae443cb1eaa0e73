/*
 * Holds a volatile int flag with one shared atomic field updater, for lock-free compare-and-set on
 * it.
 */
package tortelin

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ResumeOnce protected constructor() : CompletionBase(null, false, 0) {
    @Volatile
    private var _resumed = 0

    companion object {
        @JvmField
        val resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnce::class.java, "_resumed")
    }
}
