/*
 * Renders GalleryItem rows in a delegate-based list. The delegate accepts every item, inflates the
 * gallery row layout and hands binding to DelegateUtils.bind. Its view holder sets the title
 * typeface once at creation, and each bind writes the name and loads the image.
 */
package tortelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drasaro.tortelin.R
import tortelin.AdapterDelegate.DelegateViewHolder

class GalleryItemDelegate(
        val fontsUseCase: FontsUseCase
) : AdapterDelegate<GalleryItem> {
    /**
     * Claims every GalleryItem, whatever its content.
     */
    override fun matches(item: GalleryItem) = true

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): DelegateViewHolder<GalleryItem> {
        val view = inflater.inflate(R.layout.list_item_gallery_item, parent, false)
        return GalleryItemViewHolder(view, fontsUseCase)
    }

    override fun bind(holder: DelegateViewHolder<GalleryItem>, item: GalleryItem, payloads: List<Any>) {
        DelegateUtils.bind(holder, item, payloads)
    }

    internal class GalleryItemViewHolder(
            itemView: View,
            fontsUseCase: FontsUseCase
    ) : DelegateViewHolder<GalleryItem>(itemView) {

        init {
            // Setting even an empty listener makes the row clickable without triggering any
            // action.
            itemView.setOnClickListener(NoOpClickListener)
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            // The typeface is fetched once per holder, not on every bind, because it does not
            // depend on the item.
            tvTitle.typeface = fontsUseCase.getTypeface("PlayfairDisplay-Regular_Bold")
        }

        override fun bindPayloads(element: GalleryItem, payloads: List<Any>): Unit = with(itemView) {
            findViewById<TextView>(R.id.tvTitle).text = element.name
            val imgImage = findViewById<ImageView>(R.id.imgImage)
            // into() on a recycled ImageView replaces any earlier Glide request for that view.
            Glide.with(this).load(element.imagePage).into(imgImage)
        }

        object NoOpClickListener : View.OnClickListener {
            override fun onClick(v: View) {}
        }
    }
}
