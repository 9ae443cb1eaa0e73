/*
 * Base for completion nodes bound to a job. release detaches this node from the job's state
 * through a compare-and-set retry loop.
 */
package tortelin

abstract class JobNode<out J : JobHandle>(
    @JvmField val job: J
) : CompletionNode(), DisposableHandle, Task {
    override val isDone: Boolean get() = true
    override val result: NodeList? get() = null

    override fun release() {
        val jobSupport = job as JobSupport
        while (true) { // lock-free loop on job state
            val state = jobSupport.state
            // For a state that is not a node, this unlinks the node only when the state is a Task
            // with a non-null result, then stops.
            if (state !is JobNode<*>) {
                if (state is Task && state.result != null) {
                    remove()
                }
                return
            }
            if (state !== this) return // another node holds the state
            // Swaps this node out for the empty state. A failed swap means the state changed in
            // between, so the loop rereads it.
            if (JobSupport.stateUpdater.compareAndSet(
                    jobSupport,
                    state,
                    JobSupportFlags.EMPTY_STATE
                )
            ) break
        }
    }

    override fun toString(): String = "${this::class.java.simpleName}@${hexHashCode(this)}[job@${hexHashCode(
        job
    )}]"
}
