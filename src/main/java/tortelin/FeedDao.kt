/*
 * Saves templates as feeds and edits the backgrounds of stored feeds through the DAOs of
 * AppDatabase. saveTemplate writes one FeedDb row first. For each post it then writes one PostDb
 * row and one row per layer in the matching DAO, linking the rows by the ids that insert returns.
 * updateColorOrTexture rewrites the feed's color or texture and the backgrounds of its posts that
 * the user has not changed. delete removes feeds with their posts and layers. Subclasses supply
 * the queries it relies on, such as getFeed.
 */
package tortelin

import android.graphics.Color
import com.drasaro.tortelin.domain.templates.model.Background
import com.drasaro.tortelin.domain.templates.model.Element
import com.drasaro.tortelin.domain.templates.model.Image
import com.drasaro.tortelin.domain.templates.model.Item
import com.drasaro.tortelin.domain.templates.model.Overlay
import com.drasaro.tortelin.domain.templates.model.Template
import com.drasaro.tortelin.domain.templates.model.Text
import com.drasaro.tortelin.repository.AppDatabase
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable

abstract class FeedDao(database: AppDatabase) : BaseDao<FeedDb>(database) {
    abstract fun observeFeed(id: Long): Observable<FeedWithPosts>

    /**
     * Returns the new feed id. Layers get their list position as index, so the background is
     * always 0 and a post with two items gets indices 0, 1 and 2.
     */
    open fun saveTemplate(template: Template, withName: String, templatesUseCase: TemplateRepository): Long {
        val feedId: Long = insert(
            FeedDb(
                0L,
                Color.parseColor(template.backgroundColor).normalizeColor().toColorString(),
                null,
                withName,
                template.name,
                template.description,
                template.category,
                null
            )
        )

        val postDao = database.postDao()
        val backgroundDao = database.backgroundDao()
        val imageDao = database.imageDao()
        val textDao = database.textDao()
        val overlayDao = database.overlayDao()
        val elementDao = database.elementDao()
        val layerIdsByPost = mutableListOf<List<Long>>()
        for (post in template.posts) {

            // The feedId links each post row to its feed, and the returned postId links the layer
            // rows that follow.
            val postId = postDao.insert(PostDb(feedId = feedId))

            // Setup data for layers, the template background goes below the post's items
            val layerIds = mutableListOf<Long>()
            // Element and Overlay rows store the asset path that templatesUseCase.getImagePath
            // builds from the template and the item's image name.
            for ((index, layer) in (listOf<Item>(Background(template.backgroundColor)) + post.items).withIndex()) {
                layerIds.add(
                    when (layer) {
                        is Background -> backgroundDao.insert(
                            BackgroundDb(0L, index, postId, null, layer.color, null, false)
                        )
                        is Element -> elementDao.insert(
                            ElementDb(
                                0L, index, postId, layer.x, layer.y, layer.width, layer.height,
                                templatesUseCase.getImagePath(template, layer.imageName), null, layer.color
                            )
                        )

                        is Image -> imageDao.insert(
                            ImageDb(0L, index, postId, layer.x, layer.y, layer.width, layer.height, null)
                        )
                        is Overlay -> overlayDao.insert(
                            OverlayDb(
                                0L, index, postId, layer.x, layer.y, layer.width, layer.height,
                                templatesUseCase.getImagePath(template, layer.imageName)
                            )
                        )

                        is Text -> textDao.insert(
                            TextDb(
                                0L, index, postId, layer.font, layer.size, layer.size, null, layer.color,
                                layer.x, layer.y, layer.defaultText, layer.defaultText, layer.characterLimit,
                                layer.maxLines, layer.direction, layer.alignment, layer.width, layer.height
                            )
                        )
                    }
                )
            }
            layerIdsByPost.add(layerIds)
        }
        return feedId
    }

    /**
     * Exactly one of color and texture must be non-null. Otherwise the call stops after a Timber
     * warning and writes nothing.
     */
    open fun updateColorOrTexture(feedId: Long, color: Int?, texture: String?) {
        if (color != null && texture != null) {
            Timber.w("both of color and texture aren't null")
            return
        }
        if (color == null && texture == null) {
            Timber.w("both of color and texture are null")
            return
        }

        val feed = getFeed(feedId)
        val backgroundDao = database.backgroundDao()
        // copy sets both fields, so passing a color clears the feed's texture, and passing a
        // texture clears its backgroundColor.
        update(
            feed.feed.copy(
                backgroundColor = color?.toColorString(),
                texture = texture,
            )
        )
        // Backgrounds from every post are flattened. Rows flagged userChanged stay unchanged, and
        // the rest get the feed's new color or texture.
        val allBackgrounds = feed.posts.map { it.backgrounds }.flatten()
        allBackgrounds.forEach {
            if (!it.userChanged) {
                backgroundDao.upsert(
                    it.copy(
                        color = color?.toColorString(),
                        texture = texture,
                    )
                )
            }
        }
    }

    /**
     * Deletes the given feeds with everything stored for them: their posts and every layer row of
     * those posts. The tables have no foreign keys, so nothing would cascade by itself.
     */
    open fun delete(feeds: List<FeedDb>) {
        val posts = feeds.flatMap { getFeed(it.uid).posts }
        database.backgroundDao().deleteAll(posts.flatMap { it.backgrounds })
        database.imageDao().deleteAll(posts.flatMap { it.images })
        database.textDao().deleteAll(posts.flatMap { it.texts })
        database.overlayDao().deleteAll(posts.flatMap { it.overlays })
        database.elementDao().deleteAll(posts.flatMap { it.elements })
        database.postDao().deleteAll(posts.map { it.post })
        deleteAll(feeds)
    }

    abstract fun getFeedsByIds(ids: List<Long>): List<FeedDb>

    abstract fun getFeed(id: Long): FeedWithPosts

    abstract fun updateName(id: Long, name: String?)

    abstract fun observeFeeds(): Observable<List<FeedWithPosts>>
}
