/*
 * SynchronizedLazy's mark for a value not computed yet (the stdlib's UNINITIALIZED_VALUE).
 */
package tortelin

object UninitializedValue
