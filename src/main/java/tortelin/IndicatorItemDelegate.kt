/*
 * Adapter delegate that inflates list_item_indicator rows and shows each IndicatorItem's selected
 * flag as the row view's selected state.
 */
package tortelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drasaro.tortelin.R
import tortelin.AdapterDelegate.DelegateViewHolder

class IndicatorItemDelegate :
    AdapterDelegate<IndicatorItem> {
    /**
     * Always true, so this delegate claims every IndicatorItem it is asked about.
     */
    override fun matches(item: IndicatorItem): Boolean {
        return true
    }

    override fun bind(holder: DelegateViewHolder<IndicatorItem>, item: IndicatorItem, payloads: List<Any>) {
        DelegateUtils.bind(holder, item, payloads)
    }

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): DelegateViewHolder<out IndicatorItem> {
        // Passing false for attachToRoot gives the view the parent's layout params without adding
        // it to the parent here.
        val itemView: View = inflater.inflate(R.layout.list_item_indicator, parent, false)
        return IndicatorViewHolder(itemView)
    }

    class IndicatorViewHolder(itemView: View) : DelegateViewHolder<IndicatorItem>(itemView) {
        override fun bindPayloads(element: IndicatorItem, payloads: List<Any>) {
            itemView.isSelected = element.selected
        }
    }
}
