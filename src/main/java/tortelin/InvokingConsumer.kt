/*
 * Implements Consumer by passing each value to mapper and discarding whatever mapper returns.
 */
package tortelin

import io.reactivex.rxjava3.functions.Consumer

class InvokingConsumer<T>(val mapper: (T) -> Any?) : Consumer<T> {

    override fun accept(t: T) {
        mapper.invoke(t)
    }

}
