package tortelin

/**
 * Pairs a FeedDb with a list of PostWithItems.
 */
data class FeedWithPosts(
    val feed: FeedDb,
    val posts: List<PostWithItems>
)
