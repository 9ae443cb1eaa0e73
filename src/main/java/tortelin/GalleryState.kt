/*
 * What the Gallery shows: the categories and the selected one, the template pages, one indicator
 * per template of the current category (true for the current page), whether the current template
 * may be chosen (free or bought), and the status of the choose action, which is the loading flag.
 */
package tortelin

import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryState(
    val categories: List<String>,
    val selectedCategory: String,
    val items: List<GalleryItem>,
    val indicators: List<Boolean>,
    val currentItemIsBought: Boolean,
    val chooseActionStatus: ResultState
) : State {
    override fun isLoading(): Boolean = chooseActionStatus.inProgress
}
