/*
 * Drives the post editor on a fresh feed made from a template. Each test opens the feed's Complete
 * preview, taps the first post and waits until its six layers are on the canvas, then acts on them
 * with touch events, menu taps, seek bars and colour swatches. In the canvas the layers run
 * background, image slot, overlay, two texts and one element, and the tests index layers by that
 * order. Positions and sizes are in units of a 1080-wide post; scale turns them into canvas
 * pixels, and rows read through app.feeds() are checked alongside what is drawn. TestStore is
 * reset after each test, since some tests buy a product.
 */
package com.drasaro.tortelin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.text.Layout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.TestStore
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.drasaro.tortelin.core.dialogs.actions.ActionsBottomSheetFragment
import com.drasaro.tortelin.presentation.postEditor.PostEditorFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import tortelin.SelectableTextView
import tortelin.TextDb
import tortelin.ThemePalettes
import tortelin.toColorString
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The post editor's jobs on the first post of a feed made from the bundled "Summer Sale" template:
 * an image slot, a band overlay, two texts and a star element on a yellow background.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostEditorTest {
    @get:Rule val app = AppDriver()
    /**
     * Initialised per test instance, after the rule, so each test edits its own new feed named
     * Sale.
     */
    private val feedId = feedFromTemplate("Sale", "Summer Sale")

    @After
    fun reset() = TestStore.reset()

    private val canvas get() = app.activity.findViewById<ViewGroup>(R.id.postEditorContainer)
    /**
     * Canvas pixels per post unit; a 540-pixel-wide canvas would give 0.5.
     */
    private val scale get() = canvas.width / 1080f
    /**
     * Children in drawing order, later ones on top; openEditor waits until there are six.
     */
    private fun layers() = (0 until canvas.childCount).map { canvas.getChildAt(it) }
    private fun texts() = layers().filterIsInstance<SelectableTextView>()
    /** A tap on a view of the editor's menu. */
    private fun tap(id: Int) = app.tap(id)

    /** Types into the text editor's field (shown while a text is selected). */
    private fun type(text: String) {
        val field = app.activity.findViewById<TextInputLayout>(R.id.outlinedTextField).editText!!
        app.waitFor("text field shown") { field.isShown }
        field.requestFocus()
        field.setText(text)
        ShadowLooper.idleMainLooper()
    }
    /** The post's text rows as stored. */
    private fun rows() = app.feeds().single().posts[0].texts

    /** Opens the feed's Complete preview and taps its first post. */
    private fun openEditor() {
        app.openPreview(feedId)
        app.activity.findViewById<RecyclerView>(R.id.rvPosts).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Six children means every layer of the first post is drawn; the elvis gives 0 while the
        // editor's view is not there yet.
        app.waitFor("post drawn") { (app.activity.findViewById<ViewGroup>(R.id.postEditorContainer)?.childCount ?: 0) == 6 }
    }

    /** A finger on the canvas: down at (x0, y0), moved to (x1, y1), up there. */
    private fun drag(x0: Float, y0: Float, x1: Float, y1: Float) {
        val time = SystemClock.uptimeMillis()
        // All three events carry the same time, so there is no hold and no long press; a
        // zero-length drag is a tap, which is how tapText uses it.
        listOf(Triple(MotionEvent.ACTION_DOWN, x0, y0), Triple(MotionEvent.ACTION_MOVE, x1, y1), Triple(MotionEvent.ACTION_UP, x1, y1))
            .forEach { (action, x, y) -> canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0)) }
        ShadowLooper.idleMainLooper()
    }

    private fun tapText(i: Int) {
        // selectionRect is in canvas pixels, so its centre is a point on that text's box.
        val rect = texts()[i].selectionRect
        drag(rect.centerX(), rect.centerY(), rect.centerX(), rect.centerY())
        app.waitFor("text $i selected") { texts()[i].isSelected }
    }

    private fun frame(view: View) = listOf(view.left, view.top, view.width, view.height)
    /**
     * Each value is multiplied by scale and truncated, the way the editor sizes views: at scale
     * 0.5, 620 becomes 310 and 1080 becomes 540.
     */
    private fun scaled(vararg units: Int) = units.map { (it * scale).toInt() }

    @Test
    fun drawsEveryLayerAtItsPlace() {
        openEditor()
        // The first three layers in drawing order; the two texts and the element follow at 3, 4
        // and 5.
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
        // The box's origin is scaled as a float while its size is truncated to whole pixels, the
        // same rule boxOf applies.
        assertEquals(RectF(40 * scale, 580 * scale, 40 * scale + scaled(1000)[0], 580 * scale + scaled(160)[0]), texts()[0].selectionRect)
        val element = layers()[5] as ImageView
        assertEquals(scaled(60, 820, 140, 140), frame(element))
        // The element is drawn through a colour filter.
        assertNotNull(element.drawable.colorFilter)
        assertFalse(texts().any { it.isSelected })
    }

    @Test
    fun selectEditAddDuplicateAndDeleteTexts() {
        openEditor()
        tapText(0)
        assertFalse(texts()[1].isSelected)

        type("WINTER SALE")
        app.waitFor("edited text drawn") { texts()[0].text == "WINTER SALE" }
        assertEquals("WINTER SALE", rows()[0].text)

        // Duplicate: a copy 50 units lower right, on top, selected.
        tap(R.id.btnTextDuplicate)
        app.waitFor("copy drawn") { texts().size == 3 && texts()[2].isSelected }
        // The copy has the highest uid, which tells it apart from the original with the same text.
        val copy = rows().single { it.uid == rows().maxOf { row -> row.uid } }
        // From the first text at (40, 580): 40 + 50 = 90 and 580 + 50 = 630.
        assertEquals(Triple("WINTER SALE", 90, 630), Triple(copy.text, copy.x, copy.y))
        assertFalse(texts()[0].isSelected)

        // Delete: the selected copy goes, and nothing is selected.
        tap(R.id.btnTextDelete)
        app.waitFor("copy gone") { texts().size == 2 }
        assertEquals(2, rows().size)
        assertFalse(texts().any { it.isSelected })

        // Opening the text menu with nothing selected adds a new text, selected.
        tap(R.id.btnEditText)
        app.waitFor("new text drawn") { texts().size == 3 && texts()[2].isSelected }
        assertEquals("New text", texts()[2].text)
        val added = rows().last()
        // The new text starts at (540, 540), half of 1080 each way.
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
        // The 4-unit tolerance absorbs the rounding from pixels to units: 580 + 67 = 647, and x is
        // held at 80 rather than 40 + 101 = 141.
        assertEquals(listOf(80f, 647f, 1000f, 160f), listOf(moved.x, moved.y, moved.width, moved.height).map { it.toFloat() }, 4f)
        // The drawn box must match what boxOf computes from the stored row, so stored and shown
        // positions agree.
        app.waitFor("moved box drawn as stored") { texts()[0].selectionRect == boxOf(moved) }

        // The bottom-right handle resizes it (40 pixels narrower, 15 taller), keeping its place.
        val frame = RectF(texts()[0].selectionRect)
        drag(frame.right, frame.bottom, frame.right - 40, frame.bottom + 15)
        app.waitFor("resized") { rows()[0].height > moved.height }
        val resized = rows()[0]
        assertEquals(listOf(moved.x, moved.y), listOf(resized.x, resized.y))
        // The expected size is the old box in pixels, changed by the drag, divided back by scale
        // into units.
        assertEquals(listOf((frame.width() - 40) / scale, (frame.height() + 15) / scale), listOf(resized.width, resized.height).map { it.toFloat() }, 4f)
        // Only the selected text's bounds are written.
        assertEquals(listOf(140, 800, 800, 80), rows()[1].let { listOf(it.x, it.y, it.width, it.height) })
    }

    /** Where the canvas draws a stored text's box. */
    private fun boxOf(row: TextDb) = RectF(row.x * scale, row.y * scale, row.x * scale + (row.width * scale).toInt(), row.y * scale + (row.height * scale).toInt())

    /**
     * Compares two lists pair by pair within delta and puts both lists in the failure message.
     */
    private fun assertEquals(expected: List<Float>, actual: List<Float>, delta: Float) =
        expected.zip(actual).forEach { (e, a) -> assertEquals("$expected vs $actual", e, a, delta) }

    @Test
    fun undoThenRedoAnEdit() {
        openEditor()
        val undo = app.activity.findViewById<View>(R.id.menu_undo)
        val redo = app.activity.findViewById<View>(R.id.menu_redo)
        // Nothing has been edited yet, so there is nothing to undo.
        assertFalse(undo.isEnabled)
        tapText(1)
        type("Everything must go")
        app.waitFor("edit drawn and undoable") { texts()[1].text == "Everything must go" && undo.isEnabled }

        undo.performClick()
        app.waitFor("edit undone") { texts()[1].text == "Up to 50% off" }
        assertEquals("Up to 50% off", rows()[1].text)
        // One edit is one undo step: after undoing it, undo is off and redo is on; after redoing,
        // redo is off again.
        assertFalse(undo.isEnabled)
        assertTrue(redo.isEnabled)

        redo.performClick()
        app.waitFor("edit redone") { texts()[1].text == "Everything must go" }
        assertEquals("Everything must go", rows()[1].text)
        assertFalse(redo.isEnabled)
    }

    private fun chooseAction(title: String) {
        // The save menu item opens the actions bottom sheet; the test waits for its second row to
        // be bound, checks both titles and their order, then clicks the row whose title matches.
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
        // The two streams are prepared before anything is saved; exactly one of them is expected
        // to receive the picture.
        val written = app.galleryOutputs(2)
        openEditor()

        chooseAction("Save to gallery")
        app.waitForSnackbar("Saving complete")
        assertEquals(1, resolver.insertStatements.size)
        val picture = written.single { it.size() > 0 }.toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The saved picture is full post size, 1080 by 1080, whatever the canvas's size on screen;
        // its pixel 10 in from the bottom-right corner is bare background.
        assertEquals(1080 to 1080, picture.width to picture.height)
        assertEquals(Color.parseColor("#FFE082"), picture.getPixel(1070, 1070))

        chooseAction("Share")
        // Sharing starts a chooser wrapping an ACTION_SEND whose stream is the file provider's
        // shared_image.png, with read permission granted to the receiver.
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
        // Selecting the second text must release the first.
        tapText(1)
        assertFalse(texts()[0].isSelected)
        // Bare background, bottom right: the selected text lets go.
        drag(canvas.width - 5f, canvas.height - 5f, canvas.width - 5f, canvas.height - 5f)
        app.waitFor("nothing selected") { texts().none { it.isSelected } }
    }

    @Test
    fun undoRemovesAnAddedTextAndRedoBringsItBack() {
        openEditor()
        tap(R.id.btnEditText)
        app.waitFor("new text drawn") { texts().size == 3 }
        val added = rows().last()

        app.activity.findViewById<View>(R.id.menu_undo).performClick()
        app.waitFor("new text gone") { texts().size == 2 }
        assertEquals(listOf("SUMMER SALE", "Up to 50% off"), rows().map { it.text })

        app.activity.findViewById<View>(R.id.menu_redo).performClick()
        app.waitFor("new text back") { texts().size == 3 }
        // The restored row is compared with equals against the row first added.
        assertEquals(added, rows().last())
    }

    /** A tap on a seek bar of the text settings, where it gives that progress. */
    private fun slide(id: Int, progress: Int) {
        val bar = app.activity.findViewById<SeekBar>(id)
        app.waitFor("bar shown") { bar.isShown && bar.width > 0 }
        // The touch x for a progress is the left padding plus the track's width times progress
        // over max: with padding 10 each side, width 220 and max 100, progress 40 lands at 10 +
        // 200 × 0.4 = 90.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * progress / bar.max.toFloat()
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEach { bar.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, bar.height / 2f, 0)) }
        // The bar must report exactly the progress aimed at, or the computed x missed it.
        assertEquals(progress, bar.progress)
    }

    @Test
    fun changeTheSelectedTextsFontSizeSpacingAlignmentAndFormatting() {
        openEditor()
        tapText(0)
        val text = { texts()[0] }

        tap(R.id.btnTextFont)
        val fonts = app.activity.findViewById<RecyclerView>(R.id.rvFonts)
        app.waitFor("fonts") { fonts.findViewHolderForAdapterPosition(2) != null }
        // Position 2 is the font chosen; its label has a space where the stored name has a hyphen.
        assertEquals("Alata Regular", (fonts.findViewHolderForAdapterPosition(2)!!.itemView as TextView).text)
        fonts.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Identity comparison: the text must use the very typeface the fragment's fontsUseCase
        // returns for that name.
        app.waitFor("font drawn") { text().typeFace === app.screen<PostEditorFragment>().fontsUseCase.getTypeface("Alata-Regular") }
        assertEquals("Alata-Regular", rows()[0].font)
        app.waitFor("font marked") { fonts.findViewHolderForAdapterPosition(2)?.itemView?.isSelected == true }

        // The bars: size 8 sp plus the progress, letter spacing (progress - 20) / 100, line spacing progress - 30.
        tap(R.id.btnTextSettings)
        slide(R.id.textSizeSeekBar, 40)
        // From the bar rules: 8 + 40 = 48 sp is stored, and it is drawn at 48 × scale pixels,
        // truncated.
        app.waitFor("size stored") { rows()[0].size == 48 }
        app.waitFor("size drawn") { text().fontSize == (48 * scale).toInt() }
        slide(R.id.letterSpacingSeekBar, 35)
        // (35 − 20) / 100 = 0.15.
        app.waitFor("letter spacing stored") { rows()[0].letterSpacing == 0.15f }
        app.waitFor("letter spacing drawn") { text().letterSpacing == 0.15f }
        slide(R.id.lineSpacingSeekBar, 42)
        // 42 − 30 = 12 is stored; it is drawn multiplied by scale.
        app.waitFor("line spacing stored") { rows()[0].lineSpacing == 12f }
        app.waitFor("line spacing drawn") { text().lineSpacing == 12 * scale }

        tap(R.id.alignEnd)
        app.waitFor("alignment drawn") { text().alignment == Layout.Alignment.ALIGN_OPPOSITE }
        assertEquals("trailing", rows()[0].alignment)
        tap(R.id.formatItalic)
        app.waitFor("italic drawn") { text().fontSkew == -0.25f }
        // Italic alone is formatting bit 2, drawn as a skew of -0.25.
        assertEquals(2, rows()[0].formatting)
        // The other text keeps its own settings.
        assertEquals(listOf("Jost-Medium", "center"), rows()[1].let { listOf(it.font, it.alignment) })
    }

    @Test
    fun theSettingsBarsShowTheSelectedTextsValues() {
        openEditor()
        tapText(1)
        tap(R.id.btnTextSettings)
        val bars = listOf(R.id.textSizeSeekBar, R.id.letterSpacingSeekBar, R.id.lineSpacingSeekBar)
            .map { app.activity.findViewById<SeekBar>(it) }
        // 48 px at density 1 is 48 sp (progress 40); no letter or line spacing (progress 20 and 30).
        app.waitFor("bars set") { bars.map { it.progress } == listOf(40, 20, 30) }
        assertEquals(listOf("48", "0.0", "0.0"), listOf(R.id.textSizeLabel, R.id.letterSpacingLabel, R.id.lineSpacingLabel)
            .map { app.activity.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun eachFormattingButtonTogglesItsOwnBit() {
        openEditor()
        tapText(0)
        tap(R.id.btnTextSettings)
        tap(R.id.formatBold)
        // Formatting is a bit set: bold 1, italic 2, underline 4. Bold then underline gives 1 + 4
        // = 5, and tapping bold again clears only its bit, leaving 4.
        app.waitFor("bold stored and drawn") { rows()[0].formatting == 1 && texts()[0].fontFakeBold }
        tap(R.id.formatUnderline)
        app.waitFor("bold and underline stored") { rows()[0].formatting == 1 + 4 }
        app.waitFor("bold and underline drawn") { texts()[0].run { fontFakeBold && fontUnderline } }
        // Strike-through and the italic skew stay off, since their bits were never set.
        assertFalse(texts()[0].fontStrikeThrough || texts()[0].fontSkew != 0f)
        tap(R.id.formatBold)
        app.waitFor("bold off") { rows()[0].formatting == 4 && !texts()[0].fontFakeBold }
    }

    /** The colour of the middle of a view as drawn. */
    private fun middle(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        .also { view.draw(Canvas(it)) }.getPixel(view.width / 2, view.height / 2)

    private fun post() = app.feeds().single().posts[0]

    @Test
    fun changeTheTextsTheElementsAndTheBackgroundsColours() {
        // Bought before the editor opens, ahead of the texture pick at the end.
        TestStore.buy("com.drasaro.tortelin.premium_textures")
        openEditor()
        // The expected colours are the palette entries at the swatch indexes picked below: 3 for
        // the text, 5 for the elements and 1 for the background.
        val (text, element, background) = listOf(3, 5, 1).map { ThemePalettes.colorPalette[it] }

        val other = rows()[1].color
        tapText(0)
        tap(R.id.btnTextColor)
        app.pickSwatch(tab = 0, swatch = 3, root = app.activity.findViewById(R.id.textColor))
        app.waitFor("text colour drawn") { texts()[0].textColor == text }
        assertEquals(text.toColorString(), rows()[0].color)
        // Only the selected text's colour changes.
        assertEquals(other, rows()[1].color)

        tap(R.id.textEditorBackButton)
        tap(R.id.btnEditElements)
        val picker = app.activity.findViewById<View>(R.id.colorPickerWrapper)
        assertEquals("Elements colour", app.activity.findViewById<TextView>(R.id.editBgOrElTitle).text.toString())
        app.pickSwatch(tab = 0, swatch = 5, root = picker)
        // One pick recolours every element of the post, checked on each element's stored
        // defaultColor.
        app.waitFor("elements' colour stored") { post().elements.all { it.defaultColor == element.toColorString() } }
        app.waitFor("element drawn in it") { middle(layers()[5]) == element }

        tap(R.id.colorPickerBackButton)
        tap(R.id.btnEditBackground)
        assertEquals("Background colour", app.activity.findViewById<TextView>(R.id.editBgOrElTitle).text.toString())
        app.pickSwatch(tab = 0, swatch = 1, root = picker)
        app.waitFor("background drawn") { ((layers()[0] as ImageView).drawable as? ColorDrawable)?.color == background }
        // A colour background stores its colour string and no texture; the texture pick below
        // swaps that for a texture path with no colour.
        assertEquals(listOf(background.toColorString() to null), post().backgrounds.map { it.color to it.texture })

        // Textures are offered for the background only.
        app.pickSwatch(tab = 2, swatch = 0, root = picker)
        app.waitFor("texture drawn") { (layers()[0] as ImageView).drawable is BitmapDrawable }
        assertEquals(listOf(null to "templates/textures/paper.png"), post().backgrounds.map { it.color to it.texture })
    }

    /** A file shared the way a picker app gives it: a content URI of the app's file provider. */
    private fun shared(name: String, bytes: ByteArray): Uri {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "images/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        // The file goes under the cache's images folder and gets a content URI from the same
        // authority the Share check expects.
        return FileProvider.getUriForFile(context, "com.drasaro.tortelin.fileprovider", file)
    }

    private fun png(width: Int, height: Int, color: Int) = ByteArrayOutputStream().also {
        // A solid-colour PNG; PNG is lossless, so the quality of 100 has no effect.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** Taps the empty image slot; gives the picker's request, for an image. */
    private fun tapImageSlot(): ShadowActivity.IntentForResult {
        layers()[1].performClick()
        ShadowLooper.idleMainLooper()
        // The editor asks for a document of any image type; the pending request is taken so that
        // its intent can be answered.
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        assertEquals(listOf("image/*"), pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        return pick
    }

    @Test
    fun fillAnImageSlotWithAPickedAndCroppedPicture() {
        val picked = shared("picked.png", png(400, 300, Color.RED))
        // Red for what was picked and blue for what the crop returns, at different sizes, so the
        // checks below tell which file was stored and drawn.
        val cropped = File(RuntimeEnvironment.getApplication().cacheDir, "cropped.png").apply { writeBytes(png(60, 40, Color.BLUE)) }
        openEditor()

        fill(picked, cropped)
        val stored = File(Uri.parse(post().images[0].path).path!!)
        assertEquals(RuntimeEnvironment.getApplication().filesDir, stored.parentFile)
        // The stored file is a copy in filesDir holding the cropped file's exact bytes, not the
        // picked one's.
        assertTrue(stored.readBytes().contentEquals(cropped.readBytes()))

        val slot = layers()[1] as ImageView
        // Width 60 is the cropped bitmap's, so the drawable comes from the crop result.
        app.waitFor("picture drawn") { (slot.drawable as? BitmapDrawable)?.bitmap?.width == 60 }
        assertEquals(ImageView.ScaleType.CENTER_CROP, slot.scaleType)
        assertEquals(Color.BLUE, middle(slot))

        // Another picture replaces it; the old copy is deleted.
        fill(picked, cropped)
        assertFalse(stored.exists())
    }

    /** Picks picked for the image slot, and crops it to cropped (what the cropper gives back). */
    private fun fill(picked: Uri, cropped: File) {
        val before = post().images[0].path
        // Answers the pick with the shared picture; the editor is expected to start the cropper
        // with that URI in its extras bundle.
        shadowOf(app.activity).receiveResult(tapImageSlot().intent, Activity.RESULT_OK, Intent().setData(picked))
        ShadowLooper.idleMainLooper()
        val crop = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)
        assertEquals(picked, crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE"))
        // A crop result pointing at the cropped file, delivered as the cropper's OK result; the
        // wait until the stored path differs from before shows the editor took it.
        val result = CropImage.ActivityResult(picked, Uri.fromFile(cropped), null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(app.activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result))
        app.waitFor("picture stored") { post().images[0].path != before }
    }

    @Test
    fun onlyAPictureGoesOnToTheCropper() {
        openEditor()
        // Not a picture (text/plain), then nothing picked.
        shadowOf(app.activity).receiveResult(tapImageSlot().intent, Activity.RESULT_OK, Intent().setData(shared("notes.txt", "notes".toByteArray())))
        shadowOf(app.activity).receiveResult(tapImageSlot().intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        // The pick requests were taken by tapImageSlot, so any further started activity would be
        // the cropper; none was started, and the slot stays empty.
        assertNull(shadowOf(app.activity).nextStartedActivityForResult)
        assertNull(post().images[0].path)
    }
}
