/*
 * Navigation arguments holding a feed id. fromBundle requires the "feedId" long and throws
 * IllegalArgumentException when the key is absent, so a missing id never silently turns into zero.
 */
package tortelin

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CompletePreviewFragmentArgs(
  public val feedId: Long,
) : NavArgs {
  override fun toString(): String = "CompletePreviewFragmentArgs(feedId=$feedId)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CompletePreviewFragmentArgs {
      bundle.classLoader = CompletePreviewFragmentArgs::class.java.classLoader
      val __feedId : Long
      if (bundle.containsKey("feedId")) {
        __feedId = bundle.getLong("feedId")
      } else {
        throw IllegalArgumentException("Required argument \"feedId\" is missing and does not have an android:defaultValue")
      }
      return CompletePreviewFragmentArgs(__feedId)
    }
  }
}
