package com.drasaro.tortelin

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasaro.tortelin.core.dialogs.actions.ActionsBottomSheetFragment
import com.drasaro.tortelin.presentation.postEditor.PostEditorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import tortelin.EditorScreen
import tortelin.PostEditorPresenter
import tortelin.SelectableTextView
import tortelin.TextDb
import tortelin.ToCompletePreviewDirections
import java.io.ByteArrayOutputStream

/**
 * The post editor's jobs on the first post of a feed made from the bundled "Summer Sale" template:
 * an image slot, a band overlay, two texts and a star element on a yellow background.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostEditorTest {
    private val app = AppDriver()
    private val feedId = app.feedFromTemplate("Sale", "Summer Sale")

    private val canvas get() = app.activity.findViewById<ViewGroup>(R.id.postEditorContainer)
    private val scale get() = canvas.width / 1080f
    private fun layers() = (0 until canvas.childCount).map { canvas.getChildAt(it) }
    private fun texts() = layers().filterIsInstance<SelectableTextView>()
    /** The menu's way in: the presenter's contract (the menu itself is another screen's part). */
    private val presenter get() = app.screen<PostEditorFragment>().screenParts.filterIsInstance<PostEditorPresenter>().single()
    /** The post's text rows as stored. */
    private fun rows() = app.feeds().single().posts[0].texts

    /** Opens the feed's Complete preview and taps its first post. */
    private fun openEditor() {
        app.open(ToCompletePreviewDirections(feedId))
        val posts = { app.activity.findViewById<RecyclerView>(R.id.rvPosts) }
        app.waitFor("posts") { posts()?.findViewHolderForAdapterPosition(0) != null }
        posts().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.waitFor("post drawn") { (app.activity.findViewById<ViewGroup>(R.id.postEditorContainer)?.childCount ?: 0) == 6 }
    }

    /** A finger on the canvas: down at (x0, y0), moved to (x1, y1), up there. */
    private fun drag(x0: Float, y0: Float, x1: Float, y1: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(Triple(MotionEvent.ACTION_DOWN, x0, y0), Triple(MotionEvent.ACTION_MOVE, x1, y1), Triple(MotionEvent.ACTION_UP, x1, y1))
            .forEach { (action, x, y) -> canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0)) }
        ShadowLooper.idleMainLooper()
    }

    private fun tapText(i: Int) {
        val rect = texts()[i].selectionRect
        drag(rect.centerX(), rect.centerY(), rect.centerX(), rect.centerY())
        app.waitFor("text $i selected") { texts()[i].isSelected }
    }

    private fun frame(view: View) = listOf(view.left, view.top, view.width, view.height)
    private fun scaled(vararg units: Int) = units.map { (it * scale).toInt() }

    @Test
    fun drawsEveryLayerAtItsPlace() {
        openEditor()
        val (background, image, overlay) = layers()
        assertEquals(listOf(0, 0, canvas.width, canvas.height), frame(background))
        assertEquals(Color.parseColor("#FFE082"), ((background as ImageView).drawable as ColorDrawable).color)
        // The empty image slot shows the add sign on grey.
        assertEquals(scaled(0, 0, 1080, 620), frame(image))
        assertEquals(Color.GRAY, ((image as ImageView).background as ColorDrawable).color)
        assertNotNull(image.drawable)
        assertEquals(scaled(0, 560, 1080, 200), frame(overlay))
        assertNotNull((overlay as ImageView).drawable)
        assertEquals(listOf("SUMMER SALE", "Up to 50% off"), texts().map { it.text })
        assertEquals(RectF(40 * scale, 580 * scale, 40 * scale + scaled(1000)[0], 580 * scale + scaled(160)[0]), texts()[0].selectionRect)
        val element = layers()[5] as ImageView
        assertEquals(scaled(60, 820, 140, 140), frame(element))
        assertNotNull(element.drawable.colorFilter)
        assertFalse(texts().any { it.isSelected })
    }

    @Test
    fun selectEditAddDuplicateAndDeleteTexts() {
        openEditor()
        tapText(0)
        assertFalse(texts()[1].isSelected)

        presenter.onTextChanged("WINTER SALE")
        app.waitFor("edited text drawn") { texts()[0].text == "WINTER SALE" }
        assertEquals("WINTER SALE", rows()[0].text)

        // Duplicate: a copy 50 units lower right, on top, selected.
        presenter.onConfirm()
        app.waitFor("copy drawn") { texts().size == 3 && texts()[2].isSelected }
        val copy = rows().single { it.uid == rows().maxOf { row -> row.uid } }
        assertEquals(Triple("WINTER SALE", 90, 630), Triple(copy.text, copy.x, copy.y))
        assertFalse(texts()[0].isSelected)

        // Delete: the selected copy goes, and nothing is selected.
        presenter.onDismiss()
        app.waitFor("copy gone") { texts().size == 2 }
        assertEquals(2, rows().size)
        assertFalse(texts().any { it.isSelected })

        // Opening the text menu with nothing selected adds a new text, selected.
        presenter.onMenuChanged(EditorScreen.TextEditor)
        app.waitFor("new text drawn") { texts().size == 3 && texts()[2].isSelected }
        assertEquals("New text", texts()[2].text)
        val added = rows().last()
        assertEquals(Triple("Roboto-Light", 540, 540), Triple(added.font, added.x, added.y))
    }

    @Test
    fun moveAndResizeTheSelectedText() {
        openEditor()
        tapText(0)
        val start = RectF(texts()[0].selectionRect)

        // The top-left handle moves the box, 30 x 20 pixels (about 101 x 67 units of the post); the
        // box stops at the canvas's right edge (x 80 + width 1000 = 1080).
        drag(start.left, start.top, start.left + 30, start.top + 20)
        app.waitFor("moved") { rows()[0].y != 580 }
        val moved = rows()[0]
        assertEquals(listOf(80f, 647f, 1000f, 160f), listOf(moved.x, moved.y, moved.width, moved.height).map { it.toFloat() }, 4f)
        app.waitFor("moved box drawn as stored") { texts()[0].selectionRect == boxOf(moved) }

        // The bottom-right handle resizes it (40 pixels narrower, 15 taller), keeping its place.
        val frame = RectF(texts()[0].selectionRect)
        drag(frame.right, frame.bottom, frame.right - 40, frame.bottom + 15)
        app.waitFor("resized") { rows()[0].height > moved.height }
        val resized = rows()[0]
        assertEquals(listOf(moved.x, moved.y), listOf(resized.x, resized.y))
        assertEquals(listOf((frame.width() - 40) / scale, (frame.height() + 15) / scale), listOf(resized.width, resized.height).map { it.toFloat() }, 4f)
        // Only the selected text's bounds are written.
        assertEquals(listOf(140, 800, 800, 80), rows()[1].let { listOf(it.x, it.y, it.width, it.height) })
    }

    /** Where the canvas draws a stored text's box. */
    private fun boxOf(row: TextDb) = RectF(row.x * scale, row.y * scale, row.x * scale + (row.width * scale).toInt(), row.y * scale + (row.height * scale).toInt())

    private fun assertEquals(expected: List<Float>, actual: List<Float>, delta: Float) =
        expected.zip(actual).forEach { (e, a) -> assertEquals("$expected vs $actual", e, a, delta) }

    @Test
    fun undoThenRedoAnEdit() {
        openEditor()
        val undo = app.activity.findViewById<View>(R.id.menu_undo)
        val redo = app.activity.findViewById<View>(R.id.menu_redo)
        assertFalse(undo.isEnabled)
        tapText(1)
        presenter.onTextChanged("Everything must go")
        app.waitFor("edit drawn and undoable") { texts()[1].text == "Everything must go" && undo.isEnabled }

        undo.performClick()
        app.waitFor("edit undone") { texts()[1].text == "Up to 50% off" }
        assertEquals("Up to 50% off", rows()[1].text)
        assertFalse(undo.isEnabled)
        assertTrue(redo.isEnabled)

        redo.performClick()
        app.waitFor("edit redone") { texts()[1].text == "Everything must go" }
        assertEquals("Everything must go", rows()[1].text)
        assertFalse(redo.isEnabled)
    }

    private fun chooseAction(title: String) {
        app.activity.findViewById<View>(R.id.menu_save).performClick()
        ShadowLooper.idleMainLooper()
        val list = app.screen<ActionsBottomSheetFragment>().requireView().findViewById<RecyclerView>(R.id.rvList)
        app.waitFor("actions") { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("Save to gallery", "Share"), (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvAction).text.toString() })
        (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tvAction).text == title }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun saveToTheGalleryOrShare() {
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        resolver.setNextDatabaseIdForInserts(0)
        val written = (0..1).map { ByteArrayOutputStream().also { out -> resolver.registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("$it").build(), out) } }
        openEditor()

        chooseAction("Save to gallery")
        app.waitFor("saved") { app.activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "Saving complete" }
        assertEquals(1, resolver.insertStatements.size)
        val picture = written.single { it.size() > 0 }.toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(1080 to 1080, picture.width to picture.height)
        assertEquals(Color.parseColor("#FFE082"), picture.getPixel(1070, 1070))

        chooseAction("Share")
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(Uri.parse("content://com.drasaro.tortelin.fileprovider/images/shared_image.png"), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun oneTextIsSelectedAtATimeAndATapElsewhereDeselects() {
        openEditor()
        tapText(0)
        tapText(1)
        assertFalse(texts()[0].isSelected)
        // Bare background, bottom right: the selected text lets go.
        drag(canvas.width - 5f, canvas.height - 5f, canvas.width - 5f, canvas.height - 5f)
        app.waitFor("nothing selected") { texts().none { it.isSelected } }
    }

    @Test
    fun undoRemovesAnAddedTextAndRedoBringsItBack() {
        openEditor()
        presenter.onMenuChanged(EditorScreen.TextEditor)
        app.waitFor("new text drawn") { texts().size == 3 }
        val added = rows().last()

        app.activity.findViewById<View>(R.id.menu_undo).performClick()
        app.waitFor("new text gone") { texts().size == 2 }
        assertEquals(listOf("SUMMER SALE", "Up to 50% off"), rows().map { it.text })

        app.activity.findViewById<View>(R.id.menu_redo).performClick()
        app.waitFor("new text back") { texts().size == 3 }
        assertEquals(added, rows().last())
    }
}
