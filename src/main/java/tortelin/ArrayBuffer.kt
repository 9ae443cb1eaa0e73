/*
 * Holds a coroutine context, a nullable slot array of size iniSize and a count that starts at
 * zero.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

class ArrayBuffer(
    val scope: CoroutineContext,
    iniSize: Int
) {
    var count = 0
    var slots = arrayOfNulls<Any>(iniSize)
}
