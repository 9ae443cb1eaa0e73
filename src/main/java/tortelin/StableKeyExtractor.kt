/*
 * Provides a shared instance whose extractKey returns each FeedItem's feedId as its key.
 */
package tortelin

class StableKeyExtractor {

    fun extractKey(item: FeedItem): Long = item.feedId

    companion object {

        val instance = StableKeyExtractor()

    }

}
