/*
 * Implements m32 by passing each value to mapper and discarding whatever mapper returns.
 */
package tortelin

class InvokingConsumer(val mapper: (Any?) -> Any?) : m32<Any?> {

    override fun c(t: Any?) {
        mapper.invoke(t)
    }

}
