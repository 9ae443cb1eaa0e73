/*
 * Zero-argument callback that emits a PostClicked result carrying the stored postId to the
 * given fragment.
 */
package tortelin

import com.drasaro.tortelin.presentation.completePreview.CompletePreviewFragment

internal class PostClickAction(
        private val postId: Long,
        private val fragment: CompletePreviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.emitEvent(CompletePreviewEvent.PostClicked(postId))
    }
}
