/*
 * Defines the closed set of screen events: close, back, category selection and page scroll.
 */
package tortelin

sealed class UiEvent : Marker {
    object CloseEvent : UiEvent()
    object BackEvent : UiEvent()
    data class SelectedCategoryEvent(val category: String) : UiEvent()
    data class PageScrolled(val page: Int) : UiEvent()
}
