/*
 * Declares feed and post operations. Reads return q22 values, changes return h22, and creating a
 * feed from a template returns a w22 of Long.
 */
package tortelin

import com.drasaro.tortelin.domain.templates.model.Template

interface FeedRepository {

    fun getFeedsWithPosts(): q22<List<FeedWithPostsWithItems>>

    fun getFeed(feedId: Long): q22<FeedWithPostsWithItems>

    fun createPost(feedId: Long, color: Int?, texture: String?): h22

    fun deletePosts(ids: List<Long>): h22

    fun createFeedFromTemplate(template: Template, name: String): w22<Long>

    fun renameFeed(id: Long, name: String): h22

}
