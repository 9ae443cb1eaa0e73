/*
 * Row linking a post id to the id of the feed it belongs to.
 */
package tortelin

data class PostDb(
  @JvmField val uid: Long = 0,

  @JvmField val feedId: Long,
)

/** The post's row id. */
val PostDb.id: Long get() = uid
