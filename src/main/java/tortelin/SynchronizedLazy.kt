/*
 * Provides a value computed once on first read, using double-checked locking: a volatile read
 * returns a ready value without locking, and otherwise the initializer runs inside a synchronized
 * block.
 */
package tortelin

import java.io.Serializable

class SynchronizedLazy<T>(initializer: () -> T, lock: Any? = null) : ValueProvider<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var _value: Any? = UninitializedValue
    private val lock: Any = lock ?: this

    override val value: T
        get() {
            val v1 = _value
            if (v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return v1 as T
            }

            return synchronized(lock) {
                val v2 = _value
                if (v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer after its first run lets it be collected, and the
                    // locked re-check above means it is never called twice.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
