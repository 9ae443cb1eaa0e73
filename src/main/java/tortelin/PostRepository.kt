/*
 * Reactive data access for a post and its layers. observePost streams PostWithItems, each edit is
 * a Completable to subscribe to, and insertLayerAt emits a single Long.
 */
package tortelin

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface PostRepository {
    fun observePost(postId: Long): Observable<PostWithItems>

    fun updateText(
        postId: Long,
        layerId: Int?,
        content: String?,
        modifyPost: Boolean,
    ): Completable

    fun insertLayerAt(
        postId: Long,
        newLayer: TextDb?,
    ): Single<Long>

    fun addLayer(layer: TextDb): Completable

    fun updateLayer(layer: TextDb?): Completable

    fun updateImage(
        postId: Long,
        imageUri: Uri,
    ): Completable

    fun updateColor(
        postId: Long,
        color: ColorSelection,
    ): Completable

    fun savePost(post: PostWithItems): Completable

    /** Deletes the text's row; a null text changes nothing. */
    fun deleteText(text: TextDb?): Completable

    /** The post editor's names for the methods above. */
    fun updateText(text: TextDb?): Completable = updateLayer(text)

    fun createNewText(postId: Long, text: TextDb?): Single<Long> = insertLayerAt(postId, text)

    fun setBackground(postId: Long, color: Int?, texture: String?, userChanged: Boolean): Completable =
        updateText(postId, color, texture, userChanged)

    fun setBorderColor(postId: Long, color: ColorSelection): Completable = updateColor(postId, color)

    fun restorePost(post: PostWithItems): Completable = savePost(post)
}
