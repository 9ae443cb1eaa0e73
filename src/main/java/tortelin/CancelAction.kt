/*
 * A function object that cancels its DialogInterface when invoked, so it can be passed as a callback.
 */
package tortelin

import android.content.DialogInterface

class CancelAction(
    private val owner: DialogInterface
) : () -> Unit {

    override fun invoke() {
        owner.cancel()
    }
}
