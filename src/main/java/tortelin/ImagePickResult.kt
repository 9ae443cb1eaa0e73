/*
 * Lists the outcomes of an image pick as view events: cancelled, pending, dismissed, a clicked
 * post id, or a restored or picked colour or texture.
 */
package tortelin

sealed class ImagePickResult : ViewEvent {
    object Cancelled: ImagePickResult()

    object Pending: ImagePickResult()

    object Dismissed: ImagePickResult()

    data class PostClicked(val postId: Long): ImagePickResult()

    data class ColorOrTextureRestored(val colorOrTexture: ColorOrTexture): ImagePickResult()

    data class ColorOrTexturePicked(val colorOrTexture: ColorOrTexture): ImagePickResult()
}
