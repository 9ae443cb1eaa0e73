/*
 * Shows market templates as list rows for a delegate-based adapter. The delegate claims every item
 * and inflates a row. Its holder sets up the buy click and the title typeface once per row. Each
 * bind then casts the model to TemplateItem and fills in the text, the button label and the image.
 */
package tortelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drasaro.tortelin.R
import tortelin.AdapterDelegate.DelegateViewHolder

class MarketItemDelegate(
    private val fontsUseCase: FontsUseCase,
) : AdapterDelegate<Any> {

    /**
     * Always true, so this delegate takes every item and binding casts each one to TemplateItem.
     */
    override fun matches(items: Any): Boolean = true

    override fun bind(holder: DelegateViewHolder<Any>, model: Any, payLoad: List<Any>) =
        DelegateUtils.bind(holder, model as TemplateItem, payLoad)

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): DelegateViewHolder<Any> =
        MarketItemViewHolder(inflater.inflate(R.layout.list_item_market_template, parent, false),
            fontsUseCase)

    class MarketItemViewHolder(
        itemView: View,
        fontsUseCase: FontsUseCase,
    ) : DelegateViewHolder<Any>(itemView) {

        init {
            // Set once per holder, the lambda reads item only when clicked, so it runs onBuyClick
            // of whichever model is bound then; a null item or callback does nothing.
            itemView.findViewById<Button>(R.id.btnBuy).setOnClickListener { (item as TemplateItem?)?.onBuyClick?.invoke() }

            // Looked up once per holder rather than on every bind.
            val typeface = fontsUseCase.getTypeface("PlayfairDisplay-Regular_Bold")
            itemView.findViewById<TextView>(R.id.tvName).typeface = typeface
        }

        override fun bindPayloads(model: Any, payloads: List<Any>) {
            model as TemplateItem
            itemView.apply {
                findViewById<TextView>(R.id.tvName).text = model.name
                findViewById<TextView>(R.id.tvDescription).text = model.description

                // Bought templates show the choose label in place of the price.
                findViewById<Button>(R.id.btnBuy).text =
                    if (model.isBought) context.getString(R.string.store_choose) else model.price

                // Cross-fade of 300 ms without cross-fading the placeholder
                Glide.with(this)
                    .load(model.imagePage)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(findViewById<ImageView>(R.id.templateImage))
            }
        }

    }

}
