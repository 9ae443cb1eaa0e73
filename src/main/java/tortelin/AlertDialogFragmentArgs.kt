/*
 * Rebuilds dialog arguments from a Bundle, requiring resultKey and defaulting every other missing
 * entry to 0 or null.
 */
package tortelin

import android.os.Bundle
import androidx.navigation.NavArgs

data class AlertDialogFragmentArgs (
    val resultKey: String?,
    val title: Int,
    val description: Int,
    val titleStr: String?,
    val descriptionStr: String?,
    val positiveButton: Int,
    val negativeButton: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlertDialogFragmentArgs {
            // Sets the class loader before any read, so the Bundle unparcels with this class's
            // loader.
            bundle.classLoader = AlertDialogFragmentArgs::class.java.classLoader

            // The key must be present, though its stored value may still be null.
            if (!bundle.containsKey("resultKey")) throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")

            val resultKey = bundle.getString("resultKey")
            // Absent ints become 0, so a Bundle holding only resultKey and titleStr yields title
            // 0.
            val titleInt = if (bundle.containsKey("title")) bundle.getInt("title") else 0
            val descriptionInt = if (bundle.containsKey("description")) bundle.getInt("description") else 0
            val titleStr = if (bundle.containsKey("titleStr")) bundle.getString("titleStr") else null
            val descriptionStr = if (bundle.containsKey("descriptionStr")) bundle.getString("descriptionStr") else null
            val positiveButtonInt = if (bundle.containsKey("positiveButton")) bundle.getInt("positiveButton") else 0
            val negativeButtonInt = if (bundle.containsKey("negativeButton")) bundle.getInt("negativeButton") else 0

            // Values are passed positionally, so reordering the int fields would silently swap
            // them.
            return AlertDialogFragmentArgs(resultKey, titleInt, descriptionInt, titleStr, descriptionStr, positiveButtonInt, negativeButtonInt)
        }
    }
}
