/*
 * Runnable singleton whose run method has no effect.
 */
package tortelin

object NoOpRunnable : Runnable {
    override fun run() {}
}
