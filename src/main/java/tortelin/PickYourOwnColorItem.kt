/*
 * Holds the picked color and a click callback, and provides itself as its value.
 */
package tortelin

data class PickYourOwnColorItem(
    val currentPickedColor: Int,
    val onClick: ValueProvider<Unit>
) : ResultProvider() {
    override fun provide(): Any = this
}
