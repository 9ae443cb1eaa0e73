/*
 * Row linking a post id to the id of the feed it belongs to.
 */
package tortelin

data class PostDb(
  val uid: Long,

  val feedId: Long,
)
