/*
 * Fixes a single decided value once for all callers. propose may run on several threads at the
 * same time, but only the result that wins the compare-and-set on _consensus is stored. Losing
 * callers, and callers arriving after the decision, return that stored value instead. onDecided
 * runs on every call with the caller's own input and the agreed result.
 */
package tortelin

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import tortelin.DecisionSentinels.NO_DECISION

abstract class ConsensusResolver<T> internal constructor() : ConsensusNode() {
    @Volatile
    private var _consensus: Any? = NO_DECISION

    @Suppress("UNCHECKED_CAST")
    final override fun process(input: Any?): Any? {
        var result = _consensus
        if (result === NO_DECISION) {
            result = propose(input as T)
            val current = _consensus
            if (current !== NO_DECISION) {
                result = current
            } else if (!consensusUpdater.compareAndSet(this, NO_DECISION, result)) {
                result = _consensus
            }
        }
        onDecided(input as T, result)
        return result
    }

    abstract fun propose(input: T): Any?
    abstract fun onDecided(input: T, decided: Any?)

    private companion object {
        private val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ConsensusResolver::class.java, Any::class.java, "_consensus",
        )
    }
}
