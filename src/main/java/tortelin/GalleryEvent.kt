/*
 * Defines the closed set of Gallery events: preview, choose, category selection and page scroll.
 */
package tortelin

sealed class GalleryEvent : ViewEvent {
    object PreviewEvent : GalleryEvent()
    object ChooseEvent : GalleryEvent()
    data class SelectedCategoryEvent(val category: String) : GalleryEvent()
    data class PageScrolled(val page: Int) : GalleryEvent()
}
