/*
 * Arguments for the actions bottom sheet: a nullable result key and a required Actions value, with
 * equality over both. fromBundle rebuilds them from a Bundle and throws on missing or invalid
 * entries instead of using defaults.
 */
package tortelin

import android.os.Bundle
import android.os.Parcelable
import com.drasaro.tortelin.core.dialogs.actions.Actions
import java.io.Serializable
import androidx.navigation.NavArgs

class ActionsBottomSheetFragmentArgs(
  val resultKey: String?,
  val actions: Actions
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ActionsBottomSheetFragmentArgs

    if (resultKey != other.resultKey) return false
    if (actions != other.actions) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the usual 31 multiplier to combine the hashes, and a null resultKey counts as 0.
    var result = resultKey?.hashCode() ?: 0
    result = 31 * result + actions.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionsBottomSheetFragmentArgs(resultKey=$resultKey, actions=$actions)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActionsBottomSheetFragmentArgs {
      // Sets this class's class loader so that a Parcelable or Serializable Actions value can be
      // read back from the bundle.
      bundle.classLoader = ActionsBottomSheetFragmentArgs::class.java.classLoader
      val __resultKey : String?
      if (bundle.containsKey("resultKey")) {
        __resultKey = bundle.getString("resultKey")
      } else {
        throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
      }
      val __actions : Actions?
      if (bundle.containsKey("actions")) {
        // Actions is read only if its class is Parcelable or Serializable. A null value throws
        // IllegalArgumentException, and any other class throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
            Serializable::class.java.isAssignableFrom(Actions::class.java)) {
          __actions = bundle.get("actions") as Actions?
          if (__actions == null) {
            throw IllegalArgumentException("Argument \"actions\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Actions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"actions\" is missing and does not have an android:defaultValue")
      }
      return ActionsBottomSheetFragmentArgs(__resultKey, __actions)
    }
  }
}
