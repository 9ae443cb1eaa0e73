/*
 * Names the tree's small function-object and stdlib-copy files (clusters F, G, I) use for library or
 * unknown outside types: RxJava's Predicate as EventFilter, kotlin's Function4 as QuadFunction, the
 * stdlib's PlatformImplementations as ExceptionHandlerBase/PlatformSupport, and the listener of an
 * unknown player view. Only the members the callers use are here.
 */
package tortelin


/** The stdlib's ClassBasedDeclarationContainer without members: the Java class it stands for. */
interface ClassProvider {
    val jClass: Class<*>
}

/** The stdlib's PlatformImplementations: adds a suppressed exception to its cause. */
open class ExceptionHandlerBase {
    open fun recordSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}

/** The stdlib's IMPLEMENTATIONS holder. */
object PlatformSupport {
    @JvmField
    val instance: ExceptionHandlerBase = SuppressedExceptionHandler()
}

/** The owner of the four-argument function QuadFunctionAdapter stands for; the adapter does not use it. */
interface QuadFunctionOwner

/** The owner of the three-argument function FunctionSetBridge stands for; the bridge does not use it. */
interface TriFunctionOwner

/** Inert: the combine function QuadFunctionAdapter forwards to is not in the tree; nothing calls it. */
object EditorStateFactory {
    fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? =
        throw UnsupportedOperationException("EditorStateFactory is not in the tree")
}

/** Inert: the five-argument state combine CombinerFiveArgs forwards to is not in the tree; nothing calls it. */
object StateFactory {
    fun combine(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?): Any =
        throw UnsupportedOperationException("StateFactory is not in the tree")
}

/** Inert: the three-argument function FunctionSetBridge forwards to is not in the tree; nothing calls it. */
object FunctionSet {
    fun triFunction(first: Any?, second: Any?, third: Any?): Any? =
        throw UnsupportedOperationException("FunctionSet is not in the tree")
}

/** The listener of a frame-animation player view (origin unknown) that CallbackDispatcher implements. */
object PlaybackView {
    interface PlaybackListener {
        fun onProgress(frame: Int, percentDone: Float, remainingFrames: Int)
        fun onStart(frame: Int)
        fun onStop(frame: Int)
    }
}
