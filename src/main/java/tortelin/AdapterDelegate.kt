/*
 * Contract for one list row type. matches chooses the delegate for an item, createHolder inflates
 * its holder, and bind fills that holder with the item and any payloads.
 */
package tortelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate<T> {
    fun matches(item: T): Boolean
    fun bind(
        holder: DelegateViewHolder<T>,
        item: T,
        payloads: List<Any>
    )

    fun createHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DelegateViewHolder<out T>

    abstract class DelegateViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Starts as null and holds whatever item was last bound.
        var item: T? = null

        open fun bindPayloads(item: T, payloads: List<Any>) {}
    }
}
