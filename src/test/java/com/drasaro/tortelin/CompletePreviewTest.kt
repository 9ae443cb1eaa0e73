/*
 * Checks the Complete preview against pixels of the rendered post bitmaps and the rows stored for
 * the feed. Drawing and saving finish asynchronously, so a change is awaited by polling the corner
 * pixel of the first post and only then confirmed in the database. Native graphics mode makes the
 * bitmaps hold real pixels to compare.
 */
package com.drasaro.tortelin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.TestStore
import com.drasaro.tortelin.presentation.completePreview.CompletePreviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tortelin.CompletePreviewState
import tortelin.ResultState
import tortelin.SelectableTextView

/** The Complete preview's jobs on a feed made from the bundled "Minimal Light" template (two posts). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompletePreviewTest {
    @get:Rule val app = AppDriver()
    private val feedId = feedFromTemplate("My feed")
    /**
     * parseColor gives an opaque ARGB int, the pixel form of the stored string #FFF5F5F0.
     */
    private val templateBackground = Color.parseColor("#F5F5F0")

    @After
    fun reset() = TestStore.reset()

    private val posts get() = app.activity.findViewById<RecyclerView>(R.id.rvPosts)
    private fun post(i: Int) = posts.findViewHolderForAdapterPosition(i)!!.itemView as ImageView
    /**
     * The post's drawable must be a BitmapDrawable, and its row must already be laid out, or the
     * test fails here.
     */
    private fun picture(i: Int): Bitmap = (post(i).drawable as BitmapDrawable).bitmap
    /** The background, left bare in the top-left corner of the first post. */
    private fun corner() = picture(0).getPixel(5, 5)
    /**
     * Opens the database on each call, so every call sees the rows as stored at that moment.
     */
    private fun feed() = app.feeds().single()

    private fun openPreview() = app.openPreview(feedId)

    private fun tap(id: Int) = app.tap(id)

    @Test
    fun showsEveryPostRendered() {
        openPreview()
        assertEquals("My feed", app.screen<CompletePreviewFragment>().findToolbar()!!.title)
        // Both posts are drawn at 360 by 360 pixels on screen, each with the template background
        // in its corner.
        assertEquals(listOf(360 to 360, 360 to 360), (0..1).map { picture(it).width to picture(it).height })
        assertEquals(listOf(templateBackground, templateBackground), (0..1).map { picture(it).getPixel(5, 5) })
    }

    @Test
    fun colourThenTextureWithUndoAndRedo() {
        // Textures are bought so the texture swatch applies straight away instead of opening the
        // paywall.
        TestStore.buy("com.drasaro.tortelin.premium_textures")
        openPreview()
        val undo = app.activity.findViewById<View>(R.id.menu_undo)
        val redo = app.activity.findViewById<View>(R.id.menu_redo)
        // Nothing has changed yet, so there is nothing to undo.
        assertFalse(undo.isEnabled)

        // A free colour: the feed and every post's background row take it, and the posts are drawn again.
        app.pickSwatch(tab = 0, swatch = 3)
        // The swatch's #1d1d1b shows as an opaque pixel and is stored upper-case with its alpha,
        // #FF1D1D1B.
        app.waitFor("colour drawn") { corner() == Color.parseColor("#1d1d1b") }
        assertEquals("#FF1D1D1B" to null, feed().feed.backgroundColor to feed().feed.texture)
        assertEquals(setOf("#FF1D1D1B"), feed().posts.flatMap { it.backgrounds }.map { it.color }.toSet())
        app.waitFor("colour swatch selected") { app.swatchInUse(3) }

        // A texture: stored by its asset path, shown as the one in use.
        app.pickSwatch(tab = 2, swatch = 1)
        // The texture's pixel value is not known ahead, so the wait is for the colour to go; the
        // pixel reached is kept for the redo check.
        app.waitFor("texture drawn") { corner() != Color.parseColor("#1d1d1b") }
        val texture = feed().feed.texture!!
        assertTrue(texture, texture.startsWith("templates/textures/"))
        // Every post background row then holds the texture path and no colour.
        assertEquals(setOf(null to texture), feed().posts.flatMap { it.backgrounds }.map { it.color to it.texture }.toSet())
        val textured = corner()
        app.waitFor("texture swatch selected") { app.swatchInUse(1) }
        assertFalse(app.swatchInUse(0))

        // Undo steps back first to the colour, then to the template's background; after those two
        // steps the history has nothing older.
        undo.performClick()
        app.waitFor("colour back") { corner() == Color.parseColor("#1d1d1b") }
        undo.performClick()
        app.waitFor("template colour back") { corner() == templateBackground }
        assertEquals("#FFF5F5F0" to null, feed().feed.backgroundColor to feed().feed.texture)
        assertFalse(undo.isEnabled)

        // Redo replays the colour, then the texture, ending on the same pixel as before; at the
        // newest state redo turns off while undo stays on.
        redo.performClick()
        app.waitFor("colour again") { corner() == Color.parseColor("#1d1d1b") }
        redo.performClick()
        app.waitFor("texture again") { corner() == textured }
        assertEquals(texture, feed().feed.texture)
        assertFalse(redo.isEnabled)
        assertTrue(undo.isEnabled)
    }

    @Test
    fun saveAllWritesOnePicturePerPost() {
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // Four output streams are registered, more than the two posts need; the ones left empty
        // are dropped before decoding.
        val written = app.galleryOutputs(4)
        openPreview()

        tap(R.id.menu_save)
        app.waitForSnackbar("Saving complete")

        val inserts = resolver.insertStatements.map { it.contentValues }
        assertEquals(2, inserts.size)
        assertEquals(listOf("image/png" to "Pictures", "image/png" to "Pictures"),
            inserts.map { it.getAsString(MediaStore.MediaColumns.MIME_TYPE) to it.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) })
        val pictures = written.filter { it.size() > 0 }.map { BitmapFactory.decodeByteArray(it.toByteArray(), 0, it.size()) }
        // Saved pictures are 1080 by 1080, three times the 360 shown on screen, and keep the
        // template background.
        assertEquals(listOf(1080 to 1080, 1080 to 1080), pictures.map { it.width to it.height })
        assertEquals(templateBackground, pictures[0].getPixel(10, 10))
    }

    @Test
    fun aStateWithItsPicturesGoesThroughAParcel() {
        // A small bitmap filled with the template colour is enough to check that pixels survive
        // the parcel.
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(templateBackground) }
        val parcel = Parcel.obtain()
        CompletePreviewState(true, false, "My feed", listOf(feedId to picture), ResultState()).writeToParcel(parcel, 0)
        // The parcel is rewound to its start, or reading would begin after what was written.
        parcel.setDataPosition(0)
        val state = CompletePreviewState.CREATOR.createFromParcel(parcel)
        assertEquals("My feed", state.feedName)
        assertEquals(listOf(feedId to templateBackground), state.bitmaps.map { it.first to it.second.getPixel(1, 1) })
    }

    @Test
    fun tapOnAPostOpensItInTheEditor() {
        openPreview()
        // Taps the second post, whose uid the editor must receive as its postId argument.
        post(1).performClick()
        app.waitFor("post editor") { app.navController.currentDestination?.id == R.id.postEditorFragment }
        assertEquals(feed().posts[1].post.uid, app.navController.currentBackStackEntry!!.arguments!!.getLong("postId"))
        // The editor draws that post: its overlay, two texts and image slot on the background.
        val canvas = { app.activity.findViewById<ViewGroup>(R.id.postEditorContainer) }
        // The container is found anew on each poll, since it may not exist when the wait starts.
        app.waitFor("post drawn") { (canvas()?.childCount ?: 0) == 5 }
        val texts = (0 until canvas().childCount).map { canvas().getChildAt(it) }.filterIsInstance<SelectableTextView>()
        // The text views show the stored texts in stored order.
        assertEquals(feed().posts[1].texts.map { it.text }, texts.map { it.text })
    }
}
