/*
 * Drives a list adapter by handing each item to the first registered delegate whose matches
 * accepts it. Each delegate is keyed by its constructor position, and that key doubles as the view
 * type. This lets getItemViewType and onCreateViewHolder agree on which delegate builds and binds
 * a row. The inflater exists only while the adapter is attached to a RecyclerView, so holders can
 * be created only then.
 */
package tortelin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Set on attach and cleared on detach, and onCreateViewHolder forces it to be non-null.
     */
    private var inflater: LayoutInflater? = null
    private val delegates = SparseArrayCompat<AdapterDelegate<T>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates.get(viewType, null)!!
            .createHolder(inflater!!, parent) as AdapterDelegate.DelegateViewHolder<T>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as AdapterDelegate.DelegateViewHolder<T>, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as AdapterDelegate.DelegateViewHolder<T>
        // Empty payloads mean a full rebind. Otherwise the payloads go to the delegate for a
        // partial update.
        if (payloads.isEmpty()) {
            bindItem(holder, position)
        } else {
            getItem(position)?.let {
                getSuitableDelegate(it).bind(
                    holder,
                    it,
                    payloads = payloads
                )
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        inflater = null
    }

    override fun getItemViewType(position: Int): Int {
        val item = checkNotNull(getItem(position)) { "Item is null" }
        // Maps the matching delegate back to its key. For example, the second vararg delegate
        // gives view type 1.
        return delegates.run { keyAt(indexOfValue(getSuitableDelegate(item))) }
    }

    private fun getSuitableDelegate(item: T): AdapterDelegate<T> {
        for (index in 0 until delegates.size()) {
            val delegate = delegates.valueAt(index)
            // The first match wins, so constructor order sets priority when several delegates
            // accept the same item.
            if (delegate.matches(item)) return delegate
        }
        error("No delegate for this item")
    }

    fun bindItem(holder: AdapterDelegate.DelegateViewHolder<T>, position: Int) {
        holder.run {
            getItem(position)?.let { getSuitableDelegate(it).bind(holder, it, payloads = emptyList()) }
        }
    }

    init {
        // The vararg parameter shadows the field here, so the vararg indices 0, 1, 2 become the
        // keys.
        delegates.forEachIndexed { index, adapterDelegate ->
            this.delegates.put(index, adapterDelegate)
        }
    }
}
