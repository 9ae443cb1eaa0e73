/*
 * Helpers shared by the list delegates.
 */
package tortelin

import tortelin.AdapterDelegate.DelegateViewHolder

object DelegateUtils {

    /**
     * Makes item the holder's current item and binds it, so the holder's click handlers act on
     * the item it shows.
     */
    fun <T> bind(holder: DelegateViewHolder<T>, item: T, payloads: List<Any>) {
        holder.item = item
        holder.bindPayloads(item, payloads)
    }
}
