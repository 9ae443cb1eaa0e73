/*
 * Room data-access object for posts. Saving writes the post row and every child item, then prunes
 * stale texts. Reads load a post with all its items, either once or as an observable stream.
 */
package tortelin

import androidx.room.Query
import androidx.room.Transaction
import com.drasaro.tortelin.repository.AppDatabase
import io.reactivex.rxjava3.core.Observable

abstract class PostDao(database: AppDatabase) : BaseDao<PostDb>(database) {

	@Transaction
	open fun savePost(post: PostWithItems) {
		update(post.post)
		val backgroundsDao = database.backgroundDao()
		val imagesDao = database.imageDao()
		val textsDao = database.textDao()
		val overlaysDao = database.overlayDao()
		val elementsDao = database.elementDao()
		post.backgrounds.forEach {
			backgroundsDao.updateBackground(it)
		}
		post.images.forEach {
			imagesDao.upsert(it)
		}
		post.texts.forEach {
			textsDao.upsert(it)
		}
		post.overlays.forEach {
			overlaysDao.upsert(it)
		}
		post.elements.forEach {
			elementsDao.upsert(it)
		}
		// texts stored for this post but no longer part of it get deleted
		val actualItems = loadPost(post.post.uid)
		// Example: stored texts 1, 2 and 3 with incoming texts 1 and 3 leave text 2 to delete.
		val deleteItems = actualItems.texts.filter { res ->
			post.texts.none { it.uid == res.uid }
		}
		deleteItems.forEach {
			textsDao.deleteAll(listOf(it))
		}
	}

	@Transaction
	@Query("SELECT * FROM posts WHERE uid IS :id")
	abstract fun loadPost(id: Long): PostWithItems

	@Transaction
	@Query("SELECT * FROM posts WHERE uid IS :id")
	abstract fun observePost(id: Long): Observable<PostWithItems>
}
