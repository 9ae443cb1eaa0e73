/*
 * instantiateItem reuses the first unattached holder from the single pool stored under key 0, or
 * creates one through createItem, then attaches, binds and restores saved view state for the
 * page's position. destroyItem only detaches a holder, so holders stay pooled and are never
 * dropped. saveState copies every attached holder's view hierarchy into savedStates, keyed by page
 * position, and wraps the whole map in a Bundle. restoreState replaces that map as a whole.
 * Subclasses supply itemCount, createItem and bindItem.
 */
package tortelin

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ConcurrentModificationException

/*
    PagerAdapter that reuses page views through ViewHolders instead of creating a new view for
    every page. Attached holders are looked up in a pool, and the view hierarchy state of every
    page is kept across saveState/restoreState.
 */

abstract class RecyclingPagerAdapter<VH : RecyclingPagerAdapter.ViewHolder> : PagerAdapter() {

    /**
     * Keyed by view type, but instantiateItem only ever uses key 0, so all holders share one pool.
     */
    private val holderPools = SparseArray<PageHolderPool>()
    /**
     * Maps a page position to a Bundle holding that page's view states under ViewHolder.TAG; it is
     * a var because restoreState swaps in a whole new map.
     */
    private var savedStates = SparseArray<Parcelable>()

    companion object {
        val TAG: String = RecyclingPagerAdapter::class.java.simpleName
    }

    //  region Callbacks

    /**
     * Should return the total number of pages managed by this adapter
     */
    abstract fun itemCount(): Int

    /**
     * @return a new ViewHolder for the given view type
     */
    abstract fun createItem(parent: ViewGroup, viewType: Int): VH

    /**
     * The super class will automatically restore the state of this page view

     * @param holder ViewHolder at the given position. Can be an existing instance created by previous calls.
     */
    abstract fun bindItem(holder: VH, position: Int)

    //  endregion

    //  region PagerAdapter

    override fun getCount(): Int {
        return itemCount()
    }

    /**
     * The page object ViewPager tracks is the ViewHolder itself, matched to a view by identity.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean {
        return item is ViewHolder && item.itemView === view
    }

    @Suppress("UNCHECKED_CAST")
    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val pool = holderPools.get(0) ?: PageHolderPool(this).also { holderPools.put(0, it) }
        // Example: with pages 0, 1 and 2 attached, if page 0 is destroyed, instantiating page 3
        // reuses page 0's holder.
        val holder = pool.holders.find { holder -> !holder.attached }
                ?: pool.adapter.createItem(parent, 0).also { pool.holders.add(it) }


        holder.attached = true
        holder.position = position
        parent.addView(holder.itemView)
        bindItem(holder as VH, position)
        // Restoring after bindItem means the saved view state wins over whatever binding set.
        val state = savedStates.get(position)
        if (state is Bundle && state.containsKey(ViewHolder.TAG)) {
            val sparse = state.getSparseParcelableArray<Parcelable>(ViewHolder.TAG)
            if (sparse != null) holder.itemView.restoreHierarchyState(sparse)
        }
        return holder
    }

    override fun destroyItem(parent: ViewGroup, position: Int, item: Any) {
        if (item is ViewHolder) {
            parent.removeView(item.itemView)
            // The holder stays in its pool and becomes the first candidate for the next
            // instantiateItem.
            item.attached = false
        }
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state is Bundle) {
            // The class loader has to be set before the parcelables inside are read back.
            state.classLoader = loader
            // A Bundle without the key gives an empty map, dropping every earlier saved state.
            savedStates = state.getSparseParcelableArray(TAG) ?: SparseArray()
        }
    }

    override fun saveState(): Parcelable? {
        val currentHolders = ArrayList<ViewHolder>()
        var length = holderPools.size()
        for (i in 0 until length) {
            // Throws if the pool map changes size while it is being walked.
            if (length != holderPools.size()) throw ConcurrentModificationException()
            val viewType = holderPools.keyAt(i)
            val pool = holderPools.valueAt(i)
            for (holder in pool.holders) {
                if (holder.attached) currentHolders.add(holder)
            }
        }
        // Positions whose holders are no longer attached keep the last state saved for them.
        for (holder in currentHolders) {
            val sparse = SparseArray<Parcelable>()
            holder.itemView.saveHierarchyState(sparse)
            val state = Bundle()
            state.putSparseParcelableArray(ViewHolder.TAG, sparse)
            savedStates.put(holder.position, state)
        }
        val bundle = Bundle()
        bundle.putSparseParcelableArray(TAG, savedStates)
        return bundle
    }

    override fun getItemPosition(item: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page.
        return POSITION_NONE
    }

    //  endregion

    //  region Holders

    private class PageHolderPool(val adapter: RecyclingPagerAdapter<*>) {
        val holders = ArrayList<ViewHolder>()
    }

    abstract class ViewHolder(val itemView: View) {
        /**
         * Both fields are written only by instantiateItem and destroyItem; position picks the
         * savedStates slot.
         */
        var attached = false
        var position = 0

        companion object {
            val TAG: String = ViewHolder::class.java.simpleName
        }
    }

    //  endregion
}
