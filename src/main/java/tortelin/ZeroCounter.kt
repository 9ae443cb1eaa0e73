/*
 * A stateless Counter that always reports zero and ignores reset.
 */
package tortelin

object ZeroCounter : Counter {

    override val count: Int
        get() = 0

    override fun reset() {
    }
}
