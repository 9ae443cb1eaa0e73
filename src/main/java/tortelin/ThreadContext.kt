/*
 * Installs and restores per-thread values carried by the ValueCodec elements of a coroutine
 * context. threadContextCount picks a shape, updateThreadContext saves what each element's read
 * returns before a resume, and restoreThreadContext passes those saved values back to write
 * afterwards.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

@JvmField
val ZERO = Label("ZERO")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // ZERO means the context has no ValueCodec elements, so nothing was saved and nothing is
    // restored.
    if (oldState === ZERO) return
    if (oldState is ArrayBuffer) {
        // Resetting the index lets the restore fold walk the slots in the same order the update
        // filled them.
        oldState.index = 0
        context.fold(oldState, restoreFold)
    } else {
        // a single element changed the thread state, restore only that one
        val element = context.fold<ValueCodec<*>?>(null, ElementFinder)
        @Suppress("UNCHECKED_CAST")
        (element as ValueCodec<Any?>).write(context, oldState)
    }
}

fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    val value = countOrElement ?: threadContextCount(context)
    // For example, no codec elements give ZERO, two give a two-slot buffer, and one gives that
    // element's own read result.
    return if (value === 0) {
        ZERO
    } else if (value is Int) {
        context.fold(ArrayBuffer(context, value), updateFold)
    } else {
        (value as ValueCodec<*>).read(context)
    }
}

fun threadContextCount(context: CoroutineContext): Any =
    context.fold<Any?>(0, CountFold)!!

private val restoreFold = ThreadContextFold(0)

private val updateFold = ThreadContextFold(1)

// mode 0 writes the saved values back, mode 1 saves the values read from each element
private class ThreadContextFold(val mode: Int) : (ArrayBuffer, CoroutineContext.Element) -> ArrayBuffer {
    // Non-codec elements pass through untouched, so the slot index advances only on codecs and
    // stays aligned between the two modes.
    override fun invoke(array: ArrayBuffer, delegate: CoroutineContext.Element): ArrayBuffer {
        when (mode) {
            0 -> if (delegate is ValueCodec<*>) {
                @Suppress("UNCHECKED_CAST")
                (delegate as ValueCodec<Any?>).write(array.context, array.slots[array.index++])
            }
            1 -> if (delegate is ValueCodec<*>) {
                array.slots[array.index++] = delegate.read(array.context)
            }
            else -> throw NullPointerException()
        }
        return array
    }
}

private object ElementFinder : (ValueCodec<*>?, CoroutineContext.Element) -> ValueCodec<*>? {
    override fun invoke(found: ValueCodec<*>?, element: CoroutineContext.Element): ValueCodec<*>? =
        found ?: element as? ValueCodec<*>
}

// yields the only element when there is exactly one, otherwise the element count
private object CountFold : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        if (element is ValueCodec<*>) {
            // Trace for codecs A then B: A sees 0 and returns A itself, and B sees a non-Int,
            // treats it as 1 and returns 2.
            val count = countOrElement as? Int ?: 1
            return if (count == 0) element else count + 1
        }
        return countOrElement
    }
}
