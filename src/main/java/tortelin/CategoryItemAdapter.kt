/*
 * Renders category items as TextView rows: the delegate accepts every item, inflates one row per
 * holder and hands binding to DelegateUtils; each row shows the category uppercased and marks
 * selection.
 */
package tortelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drasaro.tortelin.R
import tortelin.AdapterDelegate.DelegateViewHolder
import java.util.Locale

class CategoryItemAdapter : AdapterDelegate<CategoryItem> {
    override fun matches(item: CategoryItem): Boolean = true

    override fun bind(
        holder: DelegateViewHolder<CategoryItem>,
        item: CategoryItem,
        payloads: List<Any>
    ) = DelegateUtils.bind(holder, item, payloads)

    override fun createHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DelegateViewHolder<CategoryItem> {
        val view = inflater.inflate(R.layout.list_item_category, parent, false)
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(itemView: View) : DelegateViewHolder<CategoryItem>(itemView) {
        init {
            // The listener reads the holder's current item at click time, so rebinding redirects
            // clicks; a null item or null handler does nothing.
            itemView.setOnClickListener {
                item?.onClick?.invoke()
            }
        }

        override fun bindPayloads(element: CategoryItem, payloads: List<Any>) {
            // The item layout's root view is the TextView itself
            val view = itemView as TextView
            // Locale.US keeps the uppercase result independent of the device locale.
            view.text = element.category.toUpperCase(Locale.US)
            view.isSelected = element.selected
        }
    }
}
