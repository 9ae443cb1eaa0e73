/*
 * Lets callers move the Gallery's category list and template pages to a position.
 */
package tortelin

interface GalleryScroller {
    fun scrollCategoriesTo(position: Int)
    fun scrollTemplatesTo(position: Int)
}
