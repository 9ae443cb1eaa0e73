/*
 * Holds the picked color and a click callback, and provides itself as its value.
 */
package tortelin

data class PickYourOwnColorItem(
    val currentColor: Int,
    val onClick: () -> Unit
) : ResultProvider<Any>() {
    override fun provide(): Any = this
}
