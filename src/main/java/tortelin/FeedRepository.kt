/*
 * Declares feed operations. Reads return Observable values, changes return Completable, and creating a
 * feed from a template returns a Single of Long.
 */
package tortelin

import com.drasaro.tortelin.domain.templates.model.Template
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface FeedRepository {

    fun getFeedsWithPosts(): Observable<List<FeedWithPosts>>

    fun getFeed(feedId: Long): Observable<FeedWithPosts>

    fun updateColorOrTexture(feedId: Long, color: Int?, texture: String?): Completable

    fun deleteFeeds(ids: List<Long>): Completable

    fun createFeedFromTemplate(template: Template, name: String): Single<Long>

    fun renameFeed(id: Long, name: String): Completable

}
