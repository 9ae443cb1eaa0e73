/*
 * Callback that, when invoked, sends the fragment a FontChanged editor action carrying the held
 * item's font.
 */
package tortelin

import com.drasaro.tortelin.presentation.postEditorMenu.PostEditorMenuFragment
import kotlin.jvm.internal.Lambda

internal class PickFontAction(
        private val item: FontsUseCase.Font,
        private val fragment: PostEditorMenuFragment,
        private val state: PostEditorMenuState
) : Lambda<Unit>(0), () -> Unit {
    public override fun invoke() {
        this.fragment.emitEvent(EditorAction.FontChanged(this.item.typefaceName))
    }
}
