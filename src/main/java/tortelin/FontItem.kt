package tortelin

/**
 * Font list entry. Its data-class equality also compares the onClick lambda by reference.
 */
data class FontItem(val name: String,
                    val typefaceName: String,
                    val selected: Boolean,
                    val onClick: () -> Unit)
