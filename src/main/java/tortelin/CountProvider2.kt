/*
 * Exposes a single integer count to callers.
 */
package tortelin

interface CountProvider2 {
  val count: Int
}
