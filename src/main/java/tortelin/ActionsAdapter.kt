/*
 * The actions sheet's list: one row per action, its icon and title; a tap runs the action's click.
 */
package tortelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.drasaro.tortelin.R
import tortelin.AdapterDelegate.DelegateViewHolder

class ActionsAdapter : DelegateAdapter<ActionItem2>(byKey { it.title }, ActionItemDelegate()) {

    class ActionItemDelegate : AdapterDelegate<ActionItem2> {
        override fun matches(item: ActionItem2): Boolean = true

        override fun bind(holder: DelegateViewHolder<ActionItem2>, item: ActionItem2, payloads: List<Any>) =
            DelegateUtils.bind(holder, item, payloads)

        override fun createHolder(inflater: LayoutInflater, parent: ViewGroup) =
            ActionViewHolder(inflater.inflate(R.layout.list_item_action, parent, false))
    }

    class ActionViewHolder(itemView: View) : DelegateViewHolder<ActionItem2>(itemView) {
        init {
            itemView.setOnClickListener { item?.onClick?.invoke() }
        }

        override fun bindPayloads(item: ActionItem2, payloads: List<Any>) {
            itemView.findViewById<ImageView>(R.id.imgAction).setImageResource(item.icon)
            itemView.findViewById<TextView>(R.id.tvAction).text = item.title
        }
    }
}
