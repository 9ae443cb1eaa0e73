/*
 * A JobBase that reports it does not handle exceptions itself.
 */
package tortelin

public open class CancellableJob : JobBase() {
    override fun handlesException(): Boolean = false
}
