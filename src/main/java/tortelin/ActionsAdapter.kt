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

/**
 * The one delegate below serves every row, and byKey is given each action's title.
 */
class ActionsAdapter : DelegateAdapter<ActionListItem>(byKey { it.title }, ActionItemDelegate()) {

    class ActionItemDelegate : AdapterDelegate<ActionListItem> {
        /**
         * Always true, so this delegate takes every item in the list.
         */
        override fun matches(item: ActionListItem): Boolean = true

        override fun bind(holder: DelegateViewHolder<ActionListItem>, item: ActionListItem, payloads: List<Any>) =
            DelegateUtils.bind(holder, item, payloads)

        /**
         * attachToRoot is false because the RecyclerView adds the row itself; the parent only
         * supplies layout params.
         */
        override fun createHolder(inflater: LayoutInflater, parent: ViewGroup) =
            ActionViewHolder(inflater.inflate(R.layout.list_item_action, parent, false))
    }

    class ActionViewHolder(itemView: View) : DelegateViewHolder<ActionListItem>(itemView) {
        init {
            // Set once per holder and reads the bound item at tap time, so rebinding needs no new
            // listener; before the first bind item is null and a tap does nothing.
            itemView.setOnClickListener { item?.onClick?.invoke() }
        }

        /**
         * Sets both icon and title on every bind, whatever the payloads.
         */
        override fun bindPayloads(item: ActionListItem, payloads: List<Any>) {
            itemView.findViewById<ImageView>(R.id.imgAction).setImageResource(item.icon)
            itemView.findViewById<TextView>(R.id.tvAction).text = item.title
        }
    }
}
