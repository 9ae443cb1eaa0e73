/*
 * Reactive data access for a post and its layers. observePost streams PostWithItems, each edit is
 * a Completable to subscribe to, and createNewText emits the new text's id.
 */
package tortelin

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface PostRepository {
    fun observePost(postId: Long): Observable<PostWithItems>

    fun setBackground(
        postId: Long,
        color: Int?,
        texture: String?,
        userChanged: Boolean,
    ): Completable

    fun createNewText(
        postId: Long,
        text: TextDb?,
    ): Single<Long>

    fun addLayer(layer: TextDb): Completable

    fun updateText(text: TextDb?): Completable

    fun updateImage(
        imageId: Long,
        imageUri: Uri,
    ): Completable

    fun setBorderColor(
        postId: Long,
        color: ColorOrTexture,
    ): Completable

    fun savePost(post: PostWithItems): Completable

    /** Deletes the text's row; a null text changes nothing. */
    fun deleteText(text: TextDb?): Completable
}
