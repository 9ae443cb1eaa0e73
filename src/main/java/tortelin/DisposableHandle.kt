/*
 * A handle on something registered with a job (a completion handler, a child); release
 * unregisters it.
 */
package tortelin

interface DisposableHandle {
  fun release()
}
