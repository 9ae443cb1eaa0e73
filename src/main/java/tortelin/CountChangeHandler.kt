/*
 * Ignores the count and only asserts that the owner's delegate is non-null.
 */
package tortelin

import java.util.Objects

internal class CountChangeHandler(private val  owner: ImageViewerDialog.DialogHost) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        Objects.requireNonNull(owner.delegate)
    }
}
