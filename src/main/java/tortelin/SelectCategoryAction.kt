/*
 * When invoked, emits a SelectedCategoryEvent carrying the stored category to the gallery fragment.
 */
package tortelin

import com.drasaro.tortelin.presentation.gallery.GalleryFragment

public class SelectCategoryAction(
    val category: String,
    val fragment: GalleryFragment,
    item: GalleryState
) : () -> Unit {

    override fun invoke() {
        fragment.emitEvent(GalleryEvent.SelectedCategoryEvent(category))
    }
}
