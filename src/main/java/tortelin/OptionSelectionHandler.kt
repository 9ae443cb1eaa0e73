/*
 * Handles a chosen option key: the gallery option asks the content router for images, and every
 * other key does nothing.
 */
package tortelin

class OptionSelectionHandler(
    private val owner: PostEditorPresenter) : (String) -> Boolean {

    override fun invoke(s: String): Boolean {
        when (s) {
            "unsplash_option" -> {
                // no action for this option
            }

            "gallery_option" -> {
                owner.getContentRouter.pickContent("image/*")
            }
        }
        return true
    }

}
