/*
 * Adapter for gallery items that uses each GalleryItem's name, through IdSelector, as the item's
 * id.
 */
package tortelin

public class GalleryAdapter(delegate: GalleryItemDelegate) : DelegateAdapter<GalleryItem>(byKey(IdSelector),
	delegate) {

    object IdSelector : Function1<GalleryItem, String> {
        override fun invoke(item: GalleryItem): String {
            return item.name
        }
    }
}
