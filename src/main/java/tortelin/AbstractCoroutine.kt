/*
 * Base for a coroutine that is also its own job. Its context is the parent context plus this
 * instance. resume moves the job to a completed state once and then calls afterResume, which calls
 * afterCompletion by default; a retry marker skips that call. onCancelled forwards to the
 * overridable onCancelling hook, and completion exceptions go to the context's exception handling.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

public abstract class AbstractCoroutine<in T>(parentContext: CoroutineContext,
	active: Boolean) : JobSupport(active), JobHandle, CoroutineStateHandler {

    public final override val context: CoroutineContext

    protected final val parentContext: CoroutineContext

    public override val coroutineContext: CoroutineContext
        get() = this.context

    init {
        this.parentContext = parentContext
        // cancelParent reads the job from parentContext, not from context, because context now
        // includes this object.
        this.context = parentContext.plus(this)
    }

    public open fun afterResume(state: Any?): Unit = this.afterCompletion(state)

    public override fun cancellationExceptionMessage(): String {
        // For example, a subclass named MyCoroutine gives "MyCoroutine was cancelled".
        return "${this.javaClass.getSimpleName()} was cancelled"
    }

    public final override fun handleOnCompletionException(exception: Throwable) {
        return CoroutineSupport.handleCoroutineException(this.context, exception)
    }

    public override fun isActive(): Boolean {
        return super<JobSupport>.isActive()
    }

    protected override fun nameString(): String {
        return super<JobSupport>.nameString()
    }

    protected final override fun onCompletionInternal(state: Any?) {
        // Only exceptional completions have handle() called on them; a normal result needs no work
        // here.
        if (state is CompletedExceptionally) {
            state.handle()
        }
    }

    protected final override fun onCancelled() {
        return this.onCancelling()
    }

    protected open fun onCancelling(): Unit = Unit

    public fun resume(value: T) {
        val state: Any? = makeCompletingOnce(CoroutineSupport.toState(value, null))
        // A COMPLETING_RETRY result means completion did not take effect on this call, so
        // afterResume is skipped.
        return if (state === JobSupportFlags.COMPLETING_RETRY) Unit else this.afterResume(state)
    }

    public fun cancelParent() {
        cancelParentInternal(this.parentContext.get(JobHandle.Key))
    }

}
