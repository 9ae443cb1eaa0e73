/*
 * Callback contract that receives a resumed value of any type and returns an h92 from getContext.
 */
package tortelin

interface ContinuationCallback<T> {
    fun resume(value: Any?)
    fun getContext(): h92
}
