/*
 * Renders the pick-your-own-colour row in a delegate-driven list. matches accepts only
 * PickYourOwnColorItem, createHolder inflates list_item_pick_own, and bind hands the item to the
 * holder. The holder shows imgColor only when currentColor is not -1 and forwards taps to the
 * item's onClick.
 */
package tortelin

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.drasaro.tortelin.R

class PickOwnDelegate : AdapterDelegate<ResultProvider<*>> {
    class PickOwnViewHolder(itemView: View) : AdapterDelegate.DelegateViewHolder<PickYourOwnColorItem>(itemView) {
        override fun bindPayloads(
            element: PickYourOwnColorItem,
            payloads: List<Any>
        ) {
            // -1 means that no colour is set, so the preview stays hidden
            if (element.currentColor != -1) {
                // A ColorDrawable made from currentColor goes through a request chain that starts
                // from itemView and ends at the imgColor view.
                val requestManager = Glide.with(itemView)
                val colorDrawable = ColorDrawable(element.currentColor)
                val request = requestManager.asDrawable()
                    .load(colorDrawable)
                    .apply(
                        RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                    )
                request.circleCrop()
                    .into(itemView.findViewById<ImageView>(R.id.imgColor))
            }
            // Visibility is set on every bind, so a recycled holder that showed a colour hides it
            // again for an item with -1.
            val imgColor: ImageView = itemView.findViewById(R.id.imgColor)
            imgColor.setVisible(element.currentColor != -1)
        }

        init {
            // item is read when the tap happens, so this single listener follows whatever item is
            // bound later; a null item or onClick does nothing.
            itemView.setOnClickListener {
                item?.onClick?.invoke()
            }
        }
    }

    override fun matches(item: ResultProvider<*>): Boolean {
        return item is PickYourOwnColorItem
    }

    override fun bind(
        holder: AdapterDelegate.DelegateViewHolder<ResultProvider<*>>,
        item: ResultProvider<*>,
        payloads: List<Any>
    ) {
        DelegateUtils.bind(holder, item, payloads)
    }

    override fun createHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): AdapterDelegate.DelegateViewHolder<out ResultProvider<*>> {
        val view = inflater.inflate(R.layout.list_item_pick_own, parent, false)
        return PickOwnViewHolder(view)
    }
}
