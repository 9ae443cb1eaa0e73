/*
 * When invoked, emits a SelectedCategoryEvent carrying the stored query to the gallery fragment.
 */
package tortelin

import com.drasaro.tortelin.presentation.gallery.GalleryFragment

public class GallerySearchAction(
    val query: String,
    val fragment: GalleryFragment,
    item: GalleryState
) : () -> Unit {

    override fun invoke() {
        fragment.emitEvent(UiEvent.SelectedCategoryEvent(query))
    }
}
