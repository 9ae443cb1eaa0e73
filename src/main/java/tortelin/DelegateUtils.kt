/*
 * Helpers shared by the list delegates.
 */
package tortelin

import android.content.Context
import android.os.Bundle
import android.os.Parcel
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

    /*
     * Play services' safe-parcel layout, which BundleWrapper writes: each field (and the object as
     * a whole) starts with an int of 0xFFFF in the high half and its id in the low half, then an
     * int with the byte size of what follows.
     */

    /** Opens the header of field (or object) id; returns where its content starts. */
    @JvmStatic
    fun beginHeader(parcel: Parcel, id: Int): Int {
        parcel.writeInt(-0x10000 or id)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /** Writes the size of the content that started at start into its header. */
    @JvmStatic
    fun finishHeader(parcel: Parcel, start: Int) {
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    /** Writes bundle as field id; a null bundle is an empty field when nullable, else left out. */
    @JvmStatic
    fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?, nullable: Boolean) {
        if (bundle == null) {
            if (nullable) parcel.writeInt(id)
            return
        }
        val start = beginHeader(parcel, id)
        parcel.writeBundle(bundle)
        finishHeader(parcel, start)
    }

    /** The content size a header announces (read from the next int for a long header). */
    fun readSize(parcel: Parcel, header: Int): Int =
        if (header and -0x10000 == -0x10000) parcel.readInt() else header ushr 16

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
