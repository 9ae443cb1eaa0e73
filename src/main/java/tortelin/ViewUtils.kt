/*
 * View and theme helpers: hiding a view, reading a theme's boolean and colour attributes, and
 * setting a view's margins and size.
 */
package tortelin

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat

/** Hides the view (GONE). */
fun View.hide() = setVisible(false)

/** A theme's boolean attribute; false when the theme does not set it. */
fun Resources.Theme.resolveBoolean(attr: Int): Boolean {
    val value = TypedValue()
    return resolveAttribute(attr, value, true) && value.data != 0
}

/** A theme's colour attribute, read from the colour resource it names or from its value. */
fun Resources.Theme.resolveColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
}

/** Layout helpers of the image viewer's transition (PreviewLayoutTask). */
object ViewUtils {
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    fun setSize(view: View, width: Int, height: Int) {
        view.layoutParams?.let {
            it.width = width
            it.height = height
        }
    }
}
