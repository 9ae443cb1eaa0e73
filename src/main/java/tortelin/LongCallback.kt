/*
 * Receives a Long; the Complete preview hands it the id of the tapped post.
 */
package tortelin

interface LongCallback {
    fun onValue(value: Long)
}

/** Opens the post editor for the given post id. */
class PostEditorRouter(private val router: NavHandler) : NavHandler by router, LongCallback {
    override fun onValue(value: Long) = navigate(ToPostEditorDirections(value))
}
