/*
 * Saves pictures to the device: every post of a feed at once, or one post through the save or
 * share choice.
 */
package tortelin

import io.reactivex.rxjava3.core.Completable

interface SaveToGalleryPresenter {
    fun createFromRequest(feed: FeedWithPosts): Completable

    fun createFromConfig(post: PostWithItems): Completable
}

/** Saving one post: shows the save-or-share choice (createFromConfig). */
fun SaveToGalleryPresenter.save(post: PostWithItems): Completable = createFromConfig(post)
