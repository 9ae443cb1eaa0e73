/*
 * Each call renders the post with the owner presenter's renderer and returns a
 * Completable that saves that one image to the gallery.
 */
package tortelin

import io.reactivex.rxjava3.core.Completable

class SavePictureSupplier(
  val owner: ShareOptionHandler,
  val source: PostWithItems
) : () -> Completable {
  override fun invoke(): Completable {
    return with(owner.presenter) {
      saveToGalleryUseCase.saveBitmaps(listOf(
        renderer.renderThumbnail(source, 1f)
      ))
    }
  }
}
