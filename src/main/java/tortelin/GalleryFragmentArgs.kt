/*
 * Reads the required, non-null futureName navigation argument from a Bundle.
 */
package tortelin

import android.os.Bundle
import androidx.navigation.NavArgs

data class GalleryFragmentArgs(val futureName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            // The class loader is set before any read so that the bundle unparcels its contents
            // with this class's loader.
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
            // A missing key and a present null value are rejected separately, each with its own
            // IllegalArgumentException.
            val __futureName: String? = if (bundle.containsKey("futureName")) {
                bundle.getString("futureName")
            } else {
                throw IllegalArgumentException("Required argument \"futureName\" is missing and does not have an android:defaultValue")
            }
            if (__futureName == null) {
                throw IllegalArgumentException("Argument \"futureName\" is marked as non-null but was passed a null value.")
            }
            return GalleryFragmentArgs(__futureName)
        }
    }
}
