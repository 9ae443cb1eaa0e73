/*
 * Something with a readable count that can be reset.
 */
package tortelin

interface Counter {
    fun reset()

    val count: Int
}
