package tortelin

/**
 * Pairs a FeedDb with a list of PostWithItems.
 */
data class FeedWithPostsWithItems(
    val feed: FeedDb,
    val posts: List<PostWithItems>
)
