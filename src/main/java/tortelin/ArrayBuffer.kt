/*
 * Holds a coroutine context, a nullable slot array of size iniSize and a slot index that starts
 * at zero.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

class ArrayBuffer(
    val context: CoroutineContext,
    iniSize: Int
) {
    var index = 0
    var slots = arrayOfNulls<Any>(iniSize)
}
