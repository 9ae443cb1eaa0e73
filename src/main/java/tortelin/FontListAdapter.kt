/*
 * Adapter delegate that inflates list_item_font rows and binds each FontItem to a TextView showing
 * the font's name in its own typeface, with the selection shown through isSelected. A click calls
 * the bound item's onClick.
 */
package tortelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drasaro.tortelin.R
import tortelin.AdapterDelegate.DelegateViewHolder

class FontListAdapter(
    private val fontsUseCase: FontsUseCase,
) : AdapterDelegate<FontItem> {

    /**
     * Returns true for any item passed in.
     */
    override fun matches(item: FontItem): Boolean = true

    override fun bind(
        holder: DelegateViewHolder<FontItem>,
        item: FontItem,
        payloads: List<Any>
    ) {
        DelegateUtils.bind(holder, item, payloads)
    }

    override fun createHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DelegateViewHolder<out FontItem> {
        return FontViewHolder(
            inflater.inflate(
                R.layout.list_item_font,
                parent,
                false
            )
        )
    }

    inner class FontViewHolder(
        itemView: View
    ) : DelegateViewHolder<FontItem>(itemView) {

        init {
            // Reads item when the click happens, so this one listener follows whatever item is
            // bound later; a null item or onClick does nothing.
            itemView.setOnClickListener {
                item?.onClick?.invoke()
            }
        }

        override fun bindPayloads(item: FontItem, payloads: List<Any>) {
            // The cast requires the root view of list_item_font to be a TextView.
            val tvFont = itemView as TextView
            tvFont.typeface = fontsUseCase.getTypeface(item.typefaceName)
            tvFont.text = item.name
            tvFont.isSelected = item.selected
        }

    }

}
