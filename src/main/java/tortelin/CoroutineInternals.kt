/*
 * The kotlinx-coroutines (1.4.x) and kotlin-stdlib internals that the coroutine classes of this
 * package (JobNode, NestedJob, AbstractCoroutine, DispatchedContinuation, EventLoopBase,
 * DefaultDispatcher, InterceptedContinuation...) build on, under the names those classes use. The
 * libraries keep theirs internal or private. Only the members those classes call are here; nothing
 * in the app starts a coroutine through them.
 */
package tortelin

import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher

fun getSystemProperty(name: String): String? =
    try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    }

fun systemProp(name: String, defaultValue: Int): Int = getSystemProperty(name)?.toIntOrNull() ?: defaultValue

@JvmField
val AVAILABLE_PROCESSORS: Int = Runtime.getRuntime().availableProcessors()

fun hexHashCode(o: Any): String = Integer.toHexString(System.identityHashCode(o))
fun className(o: Any): String = o.javaClass.name

/** kotlinx's recoverResult: a final state as the Result the continuation is resumed with. */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.toResult(continuation: ContinuationCallback<T>): Any? =
    if (this is CompletedExceptionally) Result.failure<T>(cause!!) else Result.success(this as T)

/** The callback's own context. */
fun ContinuationCallback<*>.contextOf(): CoroutineContext = getContext()

/** Does nothing: the caller passes no continuation to resume, so there is nothing to dispatch. */
object DispatchedTasks {
    fun dispatch(context: CoroutineContext, result: Any?, onCancellation: ((Throwable) -> Unit)?, mode: Int) {}
}

object CoroutineSupport {
    /** kotlinx's toState for a plain value. */
    fun toState(value: Any?, onCancellation: ((Throwable) -> Unit)?): Any? =
        if (onCancellation != null) CompletedWithCancellation(value, onCancellation) else value

    /** kotlinx's toState for a Result: a failure becomes CompletedExceptionally. */
    @JvmName("resultToState")
    fun <T> toState(result: Result<T>, onCancellation: ((Throwable) -> Unit)?): Any? =
        result.fold({ toState(it, onCancellation) }, { CompletedExceptionally(it) })

    fun toDebugString(continuation: Continuation<*>): String = "$continuation@${hexHashCode(continuation)}"

    @OptIn(InternalCoroutinesApi::class)
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)

    /**
     * Element.plus of the CoroutineContext interface in this package (CoroutineContext.kt): the
     * right side wins for the same key and the empty context adds nothing. Anything else throws:
     * there is no combined context of that type (CombinedContext.kt combines the stdlib's) and
     * nothing implements that Element.
     */
    fun plusContext(
        element: tortelin.CoroutineContext.Element,
        context: tortelin.CoroutineContext
    ): tortelin.CoroutineContext = when {
        context === tortelin.EmptyCoroutineContext -> element
        context is tortelin.CoroutineContext.Element && context.key == element.key -> context
        else -> throw UnsupportedOperationException("no combined context for tortelin.CoroutineContext")
    }
}

object ContinuationSymbols {
    @JvmField
    val UNDEFINED = Label("UNDEFINED")
}

object JobSupportFlags {
    @JvmField
    val EMPTY_STATE = EmptyJob(true)

    @JvmField
    val COMPLETING_RETRY = Label("COMPLETING_RETRY")
}

/** kotlinx's CompletedExceptionally: a final state with its cause; handle() marks it handled once. */
open class CompletedExceptionally(@JvmField val cause: Throwable?, handled: Boolean = false) {
    private val handled = AtomicBoolean(handled)

    fun handle(): Boolean = handled.compareAndSet(false, true)
}

/** The same with the compiler's default-mask argument, as ResumeOnce calls it. */
open class CompletionBase(cause: Throwable?, handled: Boolean, mask: Int) : CompletedExceptionally(cause, handled)

/** kotlinx's ChildJob: told when its parent job is cancelled. */
interface CancelTarget {
    fun onCancelled(parent: JobHandle)
}

/** kotlinx's Continuation + CoroutineScope pair of AbstractCoroutine. */
interface CoroutineStateHandler : kotlinx.coroutines.CoroutineScope {
    val context: CoroutineContext
}

interface CancellableContinuation<in T> {
    val isCancellable: Boolean
    fun onContinuationResult(state: Any?)
    fun resumeCancellableWith(state: Any?)
}

/** kotlinx's CompletionHandlerBase: a completion handler that sits in a job's node list. */
abstract class CompletionNode {
    @JvmField
    var list: NodeList? = null

    abstract fun invoke(cause: Throwable?)

    open fun invokeOnce(e: Throwable?) = invoke(e)

    fun remove(): Boolean = list?.nodes?.remove(this) ?: false
}

/** kotlinx's NodeList: the handlers of a job still running (isDone = active). */
class NodeList(@Volatile override var isDone: Boolean) : Task {
    @JvmField
    val nodes = CopyOnWriteArrayList<CompletionNode>()

    override val result: NodeList get() = this
}

/**
 * kotlinx's JobSupport with the member names the job classes call (stateUpdater = the updater of
 * state, attachHandle = initParentJob, invoke/canRetry = childCancelled). The state is EmptyJob
 * (new or active), a NodeList of handlers, or the final value (CompletedExceptionally when
 * cancelled); completing runs the handlers once.
 */
open class JobSupport(active: Boolean) : JobHandle, CancelTarget {
    @Volatile
    private var _state: Any? = if (active) JobSupportFlags.EMPTY_STATE else EmptyJob(false)

    @JvmField
    var _parentHandle: Any? = null

    override val key: CoroutineContext.Key<*> get() = JobHandle

    val state: Any? get() = _state

    open val isScopedCoroutine: Boolean get() = false

    open fun handlesException(): Boolean = true

    open fun invoke(cause: Throwable?): Boolean =
        cause is CancellationException || (cancelWith(cause) && handlesException())

    fun canRetry(cause: Throwable?): Boolean = invoke(cause)

    fun attachHandle(parent: JobHandle?) {
        if (parent == null) {
            _parentHandle = NonDisposableHandle
            return
        }
        parent.start()
        _parentHandle = parent.attachChild(this)
    }

    override fun onCancelled(parent: JobHandle) {
        cancel(parent.getCancellationException())
    }

    override fun isActive(): Boolean = (_state as? Task)?.isDone == true

    override fun start(): Boolean {
        while (true) {
            when (val state = _state) {
                is EmptyJob -> if (state.isDone) return false else if (stateUpdater.compareAndSet(this, state, JobSupportFlags.EMPTY_STATE)) return true
                is NodeList -> if (state.isDone) return false else { state.isDone = true; return true }
                else -> return false
            }
        }
    }

    override fun invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle =
        addNode(InvokeOnCancel(this, handler)) ?: NonDisposableHandle.also { if (invokeImmediately) handler(finalCause()) }

    override fun attachChild(child: CancelTarget): ErrorFilter =
        addNode(CancelHandler(this, child)) ?: NonDisposableHandle.also { child.onCancelled(this) }

    override fun getCancellationException(): CancellationException = when (val state = _state) {
        is Task -> throw IllegalStateException("Job is still active: $this")
        is CompletedExceptionally -> state.cause as? CancellationException
            ?: CancellationException(cancellationExceptionMessage()).apply { initCause(state.cause) }
        else -> CancellationException("${nameString()} has completed normally")
    }

    override fun cancel(cause: CancellationException) {
        cancelWith(cause)
    }

    fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        check(_state is Task) { "Job $this is already complete, but is being completed with $proposedUpdate" }
        return if (complete(proposedUpdate)) proposedUpdate else JobSupportFlags.COMPLETING_RETRY
    }

    fun cancelParentInternal(parent: JobHandle?) {
        val cause = finalCause() ?: return
        (parent as? JobSupport)?.canRetry(cause)
    }

    open fun cancellationExceptionMessage(): String = "Job was cancelled"

    open fun handleOnCompletionException(exception: Throwable) {
        throw exception
    }

    protected open fun nameString(): String = javaClass.simpleName

    protected open fun onCompletionInternal(state: Any?) {}

    protected open fun onCancelled() {}

    protected open fun afterCompletion(state: Any?) {}

    private fun cancelWith(cause: Throwable?): Boolean = complete(CompletedExceptionally(cause ?: CancellationException(cancellationExceptionMessage())))

    private fun finalCause(): Throwable? = (_state as? CompletedExceptionally)?.cause

    private fun <N : JobNode<*>> addNode(node: N): N? {
        while (true) {
            when (val state = _state) {
                is EmptyJob -> stateUpdater.compareAndSet(this, state, NodeList(state.isDone))
                is NodeList -> {
                    node.list = state
                    state.nodes.add(node)
                    return node
                }
                else -> return null
            }
        }
    }

    private fun complete(update: Any?): Boolean {
        val state = _state
        if (state !is Task || !stateUpdater.compareAndSet(this, state, update)) return false
        val cause = (update as? CompletedExceptionally)?.cause
        if (update is CompletedExceptionally) onCancelled()
        onCompletionInternal(update)
        (state as? NodeList)?.nodes?.forEach {
            try {
                it.invoke(cause)
            } catch (e: Throwable) {
                handleOnCompletionException(e)
            }
        }
        afterCompletion(update)
        return true
    }

    override fun toString(): String = "${nameString()}{${_state}}@${hexHashCode(this)}"

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "_state")
    }
}

/** kotlinx's JobImpl: an active job. */
open class JobBase : JobSupport(true)

/** kotlinx's DispatchedTask: runs by resuming its delegate with the state it takes. */
abstract class DispatchedTask<in T>(@JvmField var resumeMode: Int) : Runnable {
    abstract val delegate: Continuation<T>

    abstract fun takeState(): Any?

    open fun cancelCompletedResult(takenState: Any?, cause: Throwable) {}

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val state = takeState()
        try {
            val cause = (state as? CompletedExceptionally)?.cause
            delegate.resumeWith(if (cause != null) Result.failure(cause) else Result.success(state as T))
        } catch (e: Throwable) {
            handleFatalException(e, null)
        }
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        val cause = exception ?: finallyException ?: return
        CoroutineSupport.handleCoroutineException(
            delegate.context, IllegalStateException("Fatal exception in coroutines machinery for $this", cause)
        )
    }
}

/** The event loop of the current thread, as DispatchedContinuation asks for it. */
object LoopHolder {
    fun current(): EventLoopBase = ThreadLocalEventLoop.currentEventLoop()
}

/** kotlinx's ArrayQueue with its fields open, as EventLoopBase reads them. */
class ArrayQueue<T : Any> {
    @JvmField
    var elements = arrayOfNulls<Any>(16)

    @JvmField
    var head = 0

    @JvmField
    var tail = 0
}

/** kotlinx's EventLoopImplBase: blocks dispatched to it wait in a queue for its thread. */
abstract class ThreadBoundEventLoop : EventLoopBase() {
    abstract val thread: Thread

    private val tasks = ConcurrentLinkedQueue<Runnable>()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        tasks.add(block)
        LockSupport.unpark(thread)
    }
}

/** kotlinx's ExperimentalCoroutineDispatcher: runs blocks on a pool sized to the processors. */
open class ExecutorDispatcher : CloseableBase() {
    private val pool by lazy { Executors.newFixedThreadPool(AVAILABLE_PROCESSORS) }

    override fun dispatch(context: CoroutineContext, block: Runnable) = pool.execute(block)

    override fun close() = pool.shutdown()
}

/** kotlinx's LimitingDispatcher: at most parallelism blocks of the dispatcher at once. */
class LimitingDispatcher(
    dispatcher: ExecutorDispatcher,
    parallelism: Int,
    private val name: String,
    taskMode: Int
) : CoroutineDispatcher() {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private val limited = dispatcher.limitedParallelism(parallelism)

    override fun dispatch(context: CoroutineContext, block: Runnable) = limited.dispatch(context, block)

    override fun toString(): String = name
}

/** Dispatchers.Default, Dispatchers.IO as DefaultDispatcherHolder picks them. */
object SchedulerDispatcher {
    val instance: CoroutineDispatcher get() = DefaultDispatcher.Default
    val subDispatcher: CoroutineDispatcher get() = DefaultDispatcher.io
}

/** kotlinx's CommonPool: the fork-join common pool. */
object PoolDispatcher {
    val instance: CoroutineDispatcher by lazy { java.util.concurrent.ForkJoinPool.commonPool().asCoroutineDispatcher() }
}

object InlineDispatcher {
    val instance: CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.Unconfined
}

/** kotlinx's scheduler Task: a block with its submission time and task context. */
abstract class ScheduledNode(@JvmField var time: Long, @JvmField var counter: Counter) : Runnable

/** kotlinx's TimeSource. */
abstract class Clock {
    abstract fun nowNanos(): Long
}

/** kotlinx's ThreadSafeHeap; only a type here, named by PoolSlot. */
class MinHeap<T : PoolSlot>

/** Dispatchers.Main: the HandlerDispatcher of the main looper. */
object MainDispatcherHolder {
    val main: MainCoroutineDispatcher by lazy {
        HandlerDispatcher(HandlerFactory.createHandler(android.os.Looper.getMainLooper(), true), null, false)
    }
}

/** The stdlib's BaseContinuationImpl: runs invokeSuspend and passes its outcome to the completion. */
abstract class ContinuationBase(@JvmField val completion: Continuation<Any>?) : Continuation<Any?>, Serializable {
    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {}

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        val completion = completion!! as Continuation<Any?>
        val outcome = try {
            val value = invokeSuspend(result)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        releaseIntercepted()
        completion.resumeWith(outcome)
    }
}

/** The stdlib's CompletedContinuation marker: a released continuation, never resumed again. */
object ReleasedContinuation : Continuation<Any?> {
    override val context: CoroutineContext get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) = error("This continuation is already complete")
}

/** The stdlib's lambda rendering (ReflectionFactory.renderLambdaToString). */
object Reflection {
    val factory: Reflection get() = this

    fun renderLambdaToString(lambda: Any): String {
        val name = lambda.javaClass.genericInterfaces.firstOrNull()?.toString() ?: lambda.javaClass.name
        return name.removePrefix("kotlin.jvm.functions.")
    }
}
