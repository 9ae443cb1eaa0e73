/*
 * Forwards a job's completion callback to its CancelTarget, passing the job and dropping the
 * cause, and leaves retry decisions to the job.
 */
package tortelin

class CancelHandler(
    job: JobSupport,
    val target: tortelin.CancelTarget
) : JobNode<JobSupport>(job), ErrorFilter {
    override fun invoke(cause: Throwable?) {
        onCancel(cause)
    }

    override fun isRetryable(e: Throwable): Boolean {
        return job.canRetry(e)
    }

    fun onCancel(e: Throwable?) {
        target.onCancelled(job)
    }
}
