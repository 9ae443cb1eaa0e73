/*
 * Items match when keySelector gives equal keys, contents match by equals, and the change payload
 * is always the new item.
 */
package tortelin

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(val keySelector: (Any?) -> Any?) : DiffUtil.ItemCallback<Any?>() {
    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean = keySelector(oldItem) == keySelector(newItem)

    override fun getChangePayload(oldItem: Any?, newItem: Any?): Any? = newItem

    override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean = oldItem == newItem
}

/**
 * Item callback of a list whose items are the same when their keys are equal.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> byKey(key: (T) -> Any?): DiffUtil.ItemCallback<T> =
    ItemDiffCallback { key(it as T) } as DiffUtil.ItemCallback<T>
