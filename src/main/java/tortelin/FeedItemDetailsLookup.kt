/*
 * Turns touch events on a feed RecyclerView into selection details. getItemDetails finds the child
 * under the touch point and requires its holder to be a FeedItemAdapter.FeedViewHolder. It wraps
 * that holder in SelectionItemDetails, whose position is the holder's adapter position and whose
 * key is the bound item's feedId.
 */
package tortelin

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails
import androidx.recyclerview.widget.RecyclerView

public class FeedItemDetailsLookup(recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {

    public val recyclerView: RecyclerView

    init {
        this.recyclerView = recyclerView
    }

    public override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
        // Returns null when the touch misses every child or lands on a holder of another type,
        // meaning no selectable item is under the event.
        val view: View = this.recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        val holder: FeedItemAdapter.FeedViewHolder =
            this.recyclerView.getChildViewHolder(view) as? FeedItemAdapter.FeedViewHolder ?: return null
        return SelectionItemDetails(holder)
    }

    public class SelectionItemDetails(holder: FeedItemAdapter.FeedViewHolder) : ItemDetails<Long>() {

        private val holder: FeedItemAdapter.FeedViewHolder

        init {
            this.holder = holder
        }

        public override fun getPosition(): Int {
            // The position is read on each call, so it follows the holder as items move. It is
            // RecyclerView.NO_POSITION (-1) while the holder is being removed.
            val position: Int = this.holder.adapterPosition
            return position
        }

        public override fun getSelectionKey(): Long? {
            // A holder with no bound item gives a null key.
            val feedItem: FeedItem? = this.holder.item
            return feedItem?.feedId

        }
    }

}
