/*
 * Provides a shared instance whose extractKey returns an item's category as its key.
 */
package tortelin

class ItemKeyExtractor {

    fun extractKey(item: CategoryItem): String = item.category

    companion object {

        val instance = ItemKeyExtractor()

    }
}
