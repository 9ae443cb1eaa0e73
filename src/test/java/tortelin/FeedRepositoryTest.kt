/*
 * Exercises FeedRepositoryImpl on a real database from AppDatabase.create. Its template repository
 * only resolves image names under templates/forest, and its thumbnail renderer paints solid grey.
 * A two-post template, whose first post has one item of each kind, is written as a feed and read
 * back through the feed DAO. The tests check the rows, the preview file, the rename re-emission,
 * deletion, and how a feed colour or texture reaches the backgrounds.
 */
package tortelin

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import com.drasaro.tortelin.domain.templates.model.Element
import com.drasaro.tortelin.domain.templates.model.Image
import com.drasaro.tortelin.domain.templates.model.Overlay
import com.drasaro.tortelin.domain.templates.model.Post
import com.drasaro.tortelin.domain.templates.model.Template
import com.drasaro.tortelin.domain.templates.model.Text
import com.drasaro.tortelin.repository.AppDatabase
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import io.reactivex.rxjava3.core.Single

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = AppDatabase.create(app)
    private val templates = object : TemplateRepository {
        // Only getImagePath is reached in these tests; the other members throw if called.
        override fun loadTemplates() = throw UnsupportedOperationException()
        override fun getImagePath(selectedTemplate: Template, imageName: String) = "templates/forest/$imageName"
        override fun getTemplateUri(selectedTemplate: Template) = throw UnsupportedOperationException()
        override fun getTemplateUris(selectedTemplate: Template) = throw UnsupportedOperationException()
    }
    private val solidRenderer = object : ThumbnailRenderer {
        override fun renderThumbnail(post: PostWithItems, scale: Float): Bitmap =
            throw UnsupportedOperationException()
        override fun drawThumbnail(canvas: Canvas, post: PostWithItems, scale: Float, topLeft: PointF) =
            canvas.drawColor(Color.GRAY)
    }
    private val repository = FeedRepositoryImpl(app, db, templates, FeedPreviewRenderer(app, db, solidRenderer), Schedulers.io())
    private val template = Template(
        posts = listOf(
            Post(listOf(
                Image(10, 20, 300, 400),
                Text("Roboto-Light", 48, "#FF000000", 100, 200, "Hello", 30, 2, true, "center", 600, 120),
                Overlay(0, 0, 1080, 1080, "frame.png"),
                Element(5, 6, 70, 80, "leaf.png", "#FF00FF00"),
            )),
            Post(emptyList()),
        ),
        backgroundColor = "#123456", name = "Forest", description = "Green", category = "Free"
    )

    @After
    fun tearDown() = db.close()

    private fun load(id: Long): FeedWithPosts = io { db.feedDao().getFeed(id) }

    /**
     * Runs block on the IO scheduler and blocks the test for its single result; T is non-null
     * because a Single cannot carry null.
     */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    private fun count(table: String): Int = io { db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun createFeedFromTemplateWritesEveryRow() {
        val id = repository.createFeedFromTemplate(template, "My feed").blockingGet()

        val feed = load(id)
        // The template colour #123456 is stored on the feed with full alpha as #FF123456; the
        // preview path is generated, so it is taken from the row itself.
        assertEquals(FeedDb(id, "#FF123456", null, "My feed", "Forest", "Green", "Free", feed.feed.previewPath), feed.feed)
        assertTrue(File(Uri.parse(feed.feed.previewPath).path!!).exists())
        assertEquals(2, feed.posts.size)
        feed.posts.forEach {
            // Each post, the empty one too, gets one background at z index 0 with the template
            // colour as written, not marked as changed by the user.
            assertEquals(listOf(BackgroundDb(it.backgrounds[0].uid, 0, it.post.uid, null, "#123456", null, false)), it.backgrounds)
        }
        val post = feed.posts[0]
        // The background is at 0, then the items follow in template order: image 1, text 2,
        // overlay 3, element 4.
        assertEquals(listOf(0, 1, 2, 3, 4), post.items.map { it.zIndex })
        assertEquals(ImageDb(post.images[0].uid, 1, post.post.uid, 10, 20, 300, 400, null), post.images.single())
        // Size 48 and Hello each appear twice in the row, both filled from the template's single
        // value.
        assertEquals(
            TextDb(post.texts[0].uid, 2, post.post.uid, "Roboto-Light", 48, 48, null, "#FF000000", 100, 200,
                "Hello", "Hello", 30, 2, true, "center", 600, 120),
            post.texts.single()
        )
        // Overlay and element image names are stored as full paths from getImagePath, here
        // templates/forest/frame.png.
        assertEquals(OverlayDb(post.overlays[0].uid, 3, post.post.uid, 0, 0, 1080, 1080, "templates/forest/frame.png"), post.overlays.single())
        assertEquals(
            ElementDb(post.elements[0].uid, 4, post.post.uid, 5, 6, 70, 80, "templates/forest/leaf.png", null, "#FF00FF00"),
            post.elements.single()
        )
    }

    @Test
    fun observedFeedsReEmitAfterRename() {
        val id = repository.createFeedFromTemplate(template, "My feed").blockingGet()
        // Records each emitted list, mapped to its single feed's name; the stream stays subscribed
        // and emits again when the rows change.
        val names = repository.getFeedsWithPosts().map { feeds -> feeds.single().feed.name }.test()
        names.awaitCount(1)

        repository.renameFeed(id, "Renamed").blockingAwait()

        // Waits up to about five seconds (500 times 10 ms) for the new name and never fails by
        // itself; the asserts below decide.
        repeat(500) { if (names.values().last() != "Renamed") Thread.sleep(10) }
        assertEquals("My feed", names.values().first())
        assertEquals("Renamed", names.values().last())
        names.dispose()
    }

    @Test
    fun deletePostsRemovesFeedsWithTheirPostsLayersAndPreview() {
        val gone = repository.createFeedFromTemplate(template, "Gone").blockingGet()
        val kept = repository.createFeedFromTemplate(template, "Kept").blockingGet()
        val goneFile = File(Uri.parse(load(gone).feed.previewPath).path!!)

        repository.deleteFeeds(listOf(gone)).blockingAwait()

        assertFalse(goneFile.exists())
        assertTrue(File(Uri.parse(load(kept).feed.previewPath).path!!).exists())
        val perTable = listOf("FeedDb", "PostDb", "BackgroundDb", "ImageDb", "TextDb", "OverlayDb", "ElementDb").map(::count)
        // Only Kept's rows remain: 1 feed, its 2 posts with one background each, and one image,
        // text, overlay and element from its first post.
        assertEquals(listOf(1, 2, 2, 1, 1, 1, 1), perTable)
        assertEquals(kept, load(kept).feed.uid)
    }

    @Test
    fun feedColourRewritesBackgroundsTheUserDidNotChange() {
        val id = repository.createFeedFromTemplate(template, "My feed").blockingGet()
        val (first, second) = load(id).posts.map { it.backgrounds.single() }
        // The second background gets its own colour and is marked as changed by the user, so the
        // feed-wide updates must leave it alone.
        io { db.backgroundDao().updateBackground(second.copy(color = "#FF000000", userChanged = true)) }

        // A texture with no colour: the feed takes it, and the untouched first background gains it
        // while keeping #123456.
        repository.updateColorOrTexture(id, null, "templates/textures/wood.jpg").blockingAwait()
        var feed = load(id)
        assertEquals("templates/textures/wood.jpg", feed.feed.texture)
        assertEquals(first.copy(texture = "templates/textures/wood.jpg"), feed.posts[0].backgrounds.single())

        // A colour clears the feed texture and is stored as #AARRGGBB, with Color.BLUE giving
        // #FF0000FF; the first background loses the texture again.
        repository.updateColorOrTexture(id, Color.BLUE, null).blockingAwait()
        feed = load(id)
        assertNull(feed.feed.texture)
        assertEquals("#FF0000FF", feed.feed.backgroundColor)
        assertEquals(first.copy(color = "#FF0000FF"), feed.posts[0].backgrounds.single())
        assertEquals(second.copy(color = "#FF000000", userChanged = true), feed.posts[1].backgrounds.single())
    }
}
