/*
 * A function object that cancels its DialogOwner when invoked, so it can be passed as a callback.
 */
package tortelin

class CancelAction(
    private val owner: DialogOwner
) : () -> Unit {

    override fun invoke() {
        owner.cancel()
    }
}
