/*
 * Posts each received tick to owner.outer as PostEditorEvent.Id; null input throws.
 */
package tortelin

import io.reactivex.rxjava3.functions.Consumer

class TickConsumer<T>(private val owner: TickOwner) : Consumer<Long?> {
    override fun accept(t: Long?) {
        val longValue = t!!
        owner.outer.emit(PostEditorEvent.Id(longValue))
    }
}
