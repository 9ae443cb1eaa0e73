/*
 * Because getAndSet is atomic, among tests sharing one flag exactly one sees it set and rejects
 * its event.
 */
package tortelin

import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Returns false if the flag was set, clearing it, and true otherwise.
 */
class OnceFilter<T>(private val flag: AtomicBoolean) : Predicate<T> {
    override fun test(event: T): Boolean = !flag.getAndSet(false)
}
