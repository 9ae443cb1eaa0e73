/*
 * Renders a hand-built post, a blue background and one red HHHH text, through
 * PostThumbnailRenderer with the app's fonts at half scale. It then samples pixels: the background
 * colour outside the text box, and red only inside it.
 */
package tortelin

import android.graphics.Color
import com.drasaro.tortelin.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostThumbnailRendererTest {

    @Test
    fun drawsTheBackgroundColourAndTheTextInItsBox() {
        val app = RuntimeEnvironment.getApplication() as App
        val post = PostWithItems(
            PostDb(1, 1),
            backgrounds = listOf(BackgroundDb(1, 0, 1, "#FF0000FF", null, null, false)),
            images = emptyList(),
            texts = listOf(
                TextDb(1, 1, 1, "Roboto-Regular", 200, 200, "#FFFF0000", "#FF000000", 100, 100,
                    "HHHH", "HHHH", 10, 1, false, "leading", 880, 300)
            ),
            overlays = emptyList(),
            elements = emptyList()
        )

        val bitmap = PostThumbnailRenderer(app, FontRepository(app)).renderThumbnail(post, 0.5f)

        // Scale 0.5 gives 540, so the full post is 1080 pixels square.
        assertEquals(540 to 540, bitmap.width to bitmap.height)
        // Outside the text box (50, 50 - 490, 200 at half scale): the background colour.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20))
        assertEquals(Color.BLUE, bitmap.getPixel(300, 400))
        // In post units the box runs from x 100 to 980 and from y 100 to 400; halved, it matches
        // the range sampled here.
        val inBox = (50 until 490).flatMap { x -> (50 until 200).map { y -> bitmap.getPixel(x, y) } }
        assertTrue(inBox.count { it == Color.RED } > 1000)
        // Row 300 lies below the box's bottom at 200, so no red may reach it.
        assertEquals(0, (0 until 540).count { bitmap.getPixel(it, 300) == Color.RED })
    }
}
