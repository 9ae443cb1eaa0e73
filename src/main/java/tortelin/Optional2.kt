/*
 * A value that may be missing, as the content picker and the cropper report their results:
 * Optional2(value) holds one, Absent.instance holds none.
 */
package tortelin

open class Optional2<out T>(private val value: T?) {
    fun isPresent(): Boolean = value != null

    fun get(): T = value ?: throw NoSuchElementException("No value present")
}

object Absent {
    val instance: Optional2<Nothing> = Optional2(null)
}
