/*
 * Holds the two string arguments that fromBundle reads from a navigation Bundle.
 */
package tortelin

import android.os.Bundle
import androidx.navigation.NavArgs

data class InputNameDialogFragmentArgs(
    val resultKey: String?, val defaultText: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InputNameDialogFragmentArgs {
            bundle.classLoader = InputNameDialogFragmentArgs::class.java.classLoader
            // Only the presence of the key is checked, so a resultKey stored as null still passes.
            // A missing defaultText becomes null; a Bundle holding only resultKey "a" gives ("a",
            // null).
            if (!bundle.containsKey("resultKey")) {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            } else {
                return InputNameDialogFragmentArgs(
                    bundle.getString("resultKey"),
                    (if (bundle.containsKey("defaultText")) bundle.getString(
                        "defaultText"
                    ) else null)
                )
            }
        }
    }
}
