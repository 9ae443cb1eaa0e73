/*
 * Holds a progress dialog's navigation arguments and rebuilds them from a Bundle, throwing
 * IllegalArgumentException when a key is missing or when title or description holds null.
 */
package tortelin

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProgressDialogFragmentArgs(
  val resultKey: String?,
  val title: String,
  val description: String
) : NavArgs {

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProgressDialogFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = ProgressDialogFragmentArgs::class.java.classLoader
      val __resultKey : String?
      if (bundle.containsKey("resultKey")) {
        // resultKey must be present but may map to null, unlike title and description.
        __resultKey = bundle.getString("resultKey")
      } else {
        throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __description : String?
      if (bundle.containsKey("description")) {
        __description = bundle.getString("description")
        if (__description == null) {
          throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
      }
      // A bundle with all three keys and resultKey mapped to null yields args whose resultKey is
      // null.
      return ProgressDialogFragmentArgs(__resultKey, __title, __description)
    }
  }
}
