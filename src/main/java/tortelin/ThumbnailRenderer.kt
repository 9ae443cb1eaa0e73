/*
 * Renders a post with its items as a thumbnail, either into a new Bitmap or onto an existing
 * canvas at a top-left point. Both forms take the scale of the 1080 x 1080 post.
 */
package tortelin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF

interface ThumbnailRenderer {

    fun renderThumbnail(
        post: PostWithItems,
        scale: Float
    ): Bitmap

    fun drawThumbnail(
        canvas: Canvas,
        post: PostWithItems,
        scale: Float,
        topLeft: PointF,
    )
}
