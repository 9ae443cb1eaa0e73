/*
 * Each provideValue call renders the post with the owner presenter's renderer and returns a
 * Completable that saves that one image to the gallery.
 */
package tortelin

class ThumbnailSupplier(
  val owner: ShareOptionHandler,
  val source: PostWithItems
) : ValueProvider2<Completable> {
  override fun invoke(): Completable {
    return with(owner.presenter) {
      saveToGalleryUseCase.saveBitmaps(listOf(
        renderer.renderThumbnail(source, 1f)
      ))
    }
  }
}
