/*
 * Shows predefined color and texture swatches in a delegate-based list. matches claims only
 * PredefinedColorItem entries, and createHolder inflates the swatch row. bind hands the holder,
 * item and payloads to DelegateUtils.bind. On bind, the holder uses Glide to
 * load either a solid ColorDrawable or a texture URL into imgColor, and marks imgSelected from the
 * item's selected flag. Taps run the bound item's onClick.
 */
package tortelin

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.drasaro.tortelin.R
import tortelin.AdapterDelegate.DelegateViewHolder

class ColorItemDelegate() : AdapterDelegate<ResultProvider<*>> {

    public override fun matches(item: ResultProvider<*>): Boolean =
        item is PredefinedColorItem

    public override fun bind(
        holder: DelegateViewHolder<ResultProvider<*>>,
        item: ResultProvider<*>,
        payloads: List<Any>,
    ): Unit =
        DelegateUtils.bind(holder, item, payloads)

    public override fun createHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): DelegateViewHolder<out ResultProvider<*>> =
        ColorViewHolder(inflater.inflate(R.layout.list_item_color, parent, false))

    public class ColorViewHolder(itemView: View) :
        DelegateViewHolder<PredefinedColorItem>(itemView) {

        init {
            // The listener reads item when the click happens, so a recycled holder calls whichever
            // item was bound last. A null item or a null onClick does nothing.
            val clickListener: View.OnClickListener = View.OnClickListener {
                item?.onClick?.invoke()
            }
            itemView.setOnClickListener(clickListener)
        }

        public override fun bindPayloads(element: PredefinedColorItem, payloads: List<Any>) {
            val requestManager: RequestManager = Glide.with(itemView)
            val colorOrTexture: ColorOrTexture = element.colorOrTexture
            // A ColorFill becomes an in-memory drawable, and a TextureFill is loaded from its url.
            // Any other ColorOrTexture subtype throws, so a new subtype must get a branch here.
            val loadRequest: RequestBuilder<*> = when (colorOrTexture) {
                is ColorOrTexture.ColorFill -> requestManager.asDrawable().load(ColorDrawable(colorOrTexture.color)).apply(
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE),
                )
                is ColorOrTexture.TextureFill -> requestManager.load(colorOrTexture.texture.preview)
                else -> throw IllegalStateException("must not happen here")
            }
            val request: RequestBuilder<*> = loadRequest.circleCrop()
            request.into(itemView.findViewById<ImageView>(R.id.imgColor))
            val imgSelected: ImageView = itemView.findViewById<View>(R.id.imgSelected) as ImageView
            // The selected state is set on every bind, so a recycled holder never keeps an earlier
            // swatch's selection.
            imgSelected.setSelected(element.selected)
            return Unit
        }


    }

}
