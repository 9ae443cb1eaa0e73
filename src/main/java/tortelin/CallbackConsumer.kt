/*
 * Adapts a Kotlin function to the Consumer interface and passes each accepted value to it
 * unchanged.
 */
package tortelin

import io.reactivex.rxjava3.functions.Consumer

class CallbackConsumer<T>(val function: (T) -> Unit) : Consumer<T> {
  override fun accept(t: T) {
    function.invoke(t)
  }
}
