/*
 * Zero-argument callback that emits a PostClicked result carrying the stored positionId to the
 * given fragment.
 */
package tortelin

import com.drasaro.tortelin.presentation.completePreview.CompletePreviewFragment

internal class ShowPreviewAction(
        private val positionId: Long,
        private val fragment: CompletePreviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.emitEvent(CompletePreviewEvent.PostClicked(positionId))
    }
}
