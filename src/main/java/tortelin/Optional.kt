/*
 * A value that may be missing, as the content picker and the cropper report their results:
 * Optional(value) holds one, Absent.instance holds none.
 */
package tortelin

open class Optional<out T>(private val value: T?) {
    fun isPresent(): Boolean = value != null

    fun get(): T = value ?: throw NoSuchElementException("No value present")
}

object Absent {
    val instance: Optional<Nothing> = Optional(null)
}
