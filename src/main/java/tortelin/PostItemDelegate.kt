/*
 * Shows each PostItem's bitmap as a clickable list cell. matches accepts every item, so this
 * delegate fits an adapter that holds only posts. Binding goes through DelegateUtils.bind,
 * and the holder puts the bitmap straight onto the inflated root view.
 */
package tortelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.drasaro.tortelin.R
import tortelin.AdapterDelegate.DelegateViewHolder

class PostItemDelegate() : AdapterDelegate<PostItem> {

    public override fun matches(item: PostItem): Boolean = true

    public override fun bind(
        holder: DelegateViewHolder<PostItem>,
        item: PostItem,
        payloads: List<Any>,
    ): Unit = DelegateUtils.bind(holder, item, payloads)

    public override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): PostItemViewHolder =
        PostItemViewHolder(inflater.inflate(R.layout.list_item_post_item, parent, false))

    public class PostItemViewHolder(itemView: View) : DelegateViewHolder<PostItem>(itemView) {

        init {
            // A tap runs the onClick of the item bound at that moment, if there is one.
            val clickListener: View.OnClickListener = View.OnClickListener {
                item?.onClick?.invoke()
            }
            itemView.setOnClickListener(clickListener)
        }

        public override fun bindPayloads(element: PostItem, payloads: List<Any>) {
            // The inflated layout's root must itself be an ImageView, or this cast throws
            // ClassCastException.
            val imageView: ImageView = itemView as ImageView
            imageView.setImageBitmap(element.bitmap)
            return Unit
        }


    }

}
