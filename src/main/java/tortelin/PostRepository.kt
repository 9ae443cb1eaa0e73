/*
 * Reactive data access for a post and its layers. observePost streams PostWithItems, each edit is
 * a Completable to subscribe to, and insertLayerAt emits a single Long.
 */
package tortelin

import android.net.Uri

interface PostRepository {
    fun observePost(postId: Long): Observable<PostWithItems>

    fun updateText(
        postId: Long,
        layerId: Int?,
        content: String,
        modifyPost: Boolean,
    ): Completable

    fun insertLayerAt(
        postId: Long,
        newLayer: TextDb,
    ): Single<Long>

    fun addLayer(layer: TextDb): Completable

    fun updateLayer(layer: TextDb): Completable

    fun updateImage(
        postId: Long,
        imageUri: Uri,
    ): Completable

    fun updateColor(
        postId: Long,
        color: ColorSelection,
    ): Completable

    fun savePost(post: PostWithItems): Completable
}
