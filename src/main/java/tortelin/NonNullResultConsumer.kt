/*
 * Calls f on each value; a null result from f throws.
 */
package tortelin

import io.reactivex.rxjava3.functions.Consumer

class NonNullResultConsumer(private val f: Function1<Any?, Any?>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        f(t)!!
    }
}
