/*
 * Declares an empty interface that marks a continuation as a frame of a coroutine's stack.
 */
package tortelin

interface CoroutineFrame
