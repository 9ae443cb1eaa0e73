/*
 * Casts each received value to Long and dispatches it to owner.outer wrapped in PostEditorEvent.Id.
 */
package tortelin

import io.reactivex.rxjava3.functions.Consumer

class UntypedTickConsumer<T>(val owner: TickOwner) : Consumer<Any> {
    override fun accept(t: Any) {
        val tick = t as Long

        owner.outer.emit(PostEditorEvent.Id(tick))
    }
}
