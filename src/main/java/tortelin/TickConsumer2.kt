/*
 * Casts each received value to Long and dispatches it to owner.outer wrapped in BillingStatus.Id.
 */
package tortelin

class TickConsumer2<T>(val owner: TickOwner) : Consumer<Any> {
    override fun accept(t: Any) {
        val tick = t as Long

        owner.outer.emit(BillingStatus.Id(tick))
    }
}
