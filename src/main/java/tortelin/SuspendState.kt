/*
 * Three-valued enum whose ordinals are 0, 1 and 2 in declared order.
 */
package tortelin

enum class SuspendState {
  COROUTINE_SUSPENDED,
  UNDECIDED,
  RESUMED
}
