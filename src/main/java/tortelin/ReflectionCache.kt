/*
 * Shared reflection data: a parameter signature of one Bundle, and a map from screen class to its
 * Method.
 */
package tortelin

import android.os.Bundle
import androidx.collection.ArrayMap
import java.lang.reflect.Method
import androidx.navigation.NavArgs

@JvmField val bundleSignature = arrayOf(Bundle::class.java)

@JvmField val argCache = ArrayMap<
    ScreenClass<out NavArgs>,
    Method
    >()
