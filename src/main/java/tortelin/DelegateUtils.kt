/*
 * Helpers shared by the list delegates.
 */
package tortelin

import android.content.Context
import android.util.TypedValue
import android.view.View
import tortelin.AdapterDelegate.DelegateViewHolder

object DelegateUtils {

    /**
     * Makes item the holder's current item and binds it, so the holder's click handlers act on
     * the item it shows.
     */
    fun <T> bind(holder: DelegateViewHolder<T>, item: T, payloads: List<Any>) {
        holder.item = item
        holder.bindPayloads(item, payloads)
    }

    /** dp in whole pixels of the context's screen. */
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** sp in whole pixels of the context's screen. */
    fun spToPx(sp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()

    /** A colour int as the database stores it, "#AARRGGBB". */
    fun colorToHex(color: Int): String = color.toColorString()
}

/** dp in whole pixels of the context's screen. */
fun dpToPx(dp: Float, context: Context): Int = DelegateUtils.dpToPx(dp, context)

/** Shows the view, or hides it (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
