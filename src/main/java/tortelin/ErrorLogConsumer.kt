/*
 * Logs any error that reaches an Rx chain's error callback, then swallows it.
 */
package tortelin

import tortelin.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.tree.error(t, "Unhandled err in rx chain")
    }

}
