/*
 * Renders feed items as rows with an image and a name: the delegate accepts every item, builds
 * holders that carry the tracker provider and hands binding to DelegateUtils.
 */
package tortelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drasaro.tortelin.R
import android.widget.ImageView
import android.widget.TextView
import tortelin.AdapterDelegate.DelegateViewHolder

class FeedItemAdapter(private val trackerProvider: TrackerProvider) : AdapterDelegate<FeedItem> {
    override fun matches(item: FeedItem): Boolean = true

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): DelegateViewHolder<FeedItem> {
        val holder = inflater.inflate(R.layout.list_item_feed, parent, false)
        return FeedViewHolder(holder, trackerProvider)
    }

    override fun bind(
        holder: DelegateViewHolder<FeedItem>,
        item: FeedItem,
        payloads: List<Any>
    ) = DelegateUtils.bind(holder, item, payloads)

    class FeedViewHolder(itemView: View, val trackerProvider: TrackerProvider) : DelegateViewHolder<FeedItem>(itemView) {
        init {
            // Clicks invoke the currently bound item's handler; before binding, or without a
            // handler, nothing happens.
            itemView.setOnClickListener {
                item?.clickAction?.invoke()
            }
        }

        override fun bindPayloads(element: FeedItem, payloads: List<Any>) {
            // Selection comes from the tracker provider on each bind, not from the item, so it is
            // only as current as the last bind.
            itemView.findViewById<View>(R.id.container).isSelected = trackerProvider.savedTracker().isSelected(element.feedId)
            itemView.findViewById<ImageView>(R.id.feedImage).setImageURI(element.feedImage)
            itemView.findViewById<TextView>(R.id.tvName).text = element.feedName
        }
    }
}
