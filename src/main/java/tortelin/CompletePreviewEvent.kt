/*
 * The Complete preview's view events: redo, save all posts, undo, a clicked post id, or a restored
 * or picked colour or texture.
 */
package tortelin

sealed class CompletePreviewEvent : ViewEvent {
    object Redo: CompletePreviewEvent()

    object Save: CompletePreviewEvent()

    object Undo: CompletePreviewEvent()

    data class PostClicked(val postId: Long): CompletePreviewEvent()

    data class ColorOrTextureRestored(val colorOrTexture: ColorOrTexture): CompletePreviewEvent()

    data class ColorOrTexturePicked(val colorOrTexture: ColorOrTexture): CompletePreviewEvent()
}
