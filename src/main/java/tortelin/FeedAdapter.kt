/*
 * Keys FeedItems by feedId and also reports that feedId as each row's stable id.
 */
package tortelin

class FeedAdapter(delegate: FeedItemAdapter) :
    DelegateAdapter<FeedItem>(byKey(StableKeyExtractor.instance::extractKey), delegate) {

    init {
        setHasStableIds(true)
    }

    /**
     * Reads from differ.currentList, so i must be a valid index into that list.
     */
    override fun getItemId(i: Int): Long = getItem(i).feedId

}
