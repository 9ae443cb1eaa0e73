/*
 * Contract for objects that free what they hold when release is called.
 */
package tortelin

interface Releasable2 {
  fun release()
}
