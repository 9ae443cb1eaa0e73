/*
 * Casts each received value to Long and dispatches it to owner.outer wrapped in BillingStatus.Id.
 */
package tortelin

import io.reactivex.rxjava3.functions.Consumer

class UntypedTickConsumer<T>(val owner: TickOwner) : Consumer<Any> {
    override fun accept(t: Any) {
        val tick = t as Long

        owner.outer.emit(BillingStatus.Id(tick))
    }
}
