/*
 * Draws a post as the post editor shows it, on the post's 1080 x 1080 canvas scaled by the given
 * factor: the background colour or texture, the image slots (the picked picture centre-cropped,
 * or a grey slot while empty), the texts with their font, size, spacing, alignment and style, the
 * overlays and the tinted elements, in z order.
 */
package tortelin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.max

/**
 * Side of the square canvas in which every item's position and size are given. Drawing scales down
 * from this square.
 */
const val POST_SIZE = 1080

class PostThumbnailRenderer(
    private val context: Context,
    private val fontsUseCase: FontsUseCase
) : ThumbnailRenderer {

    override fun renderThumbnail(post: PostWithItems, scale: Float): Bitmap {
        // The bitmap side is POST_SIZE times scale, truncated, and never less than 1, so
        // createBitmap never gets zero. A scale of 0.25 gives 270, and a scale of 0.0001 gives 1.
        val size = max((POST_SIZE * scale).toInt(), 1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        drawThumbnail(Canvas(bitmap), post, scale, PointF(0f, 0f))
        return bitmap
    }

    /**
     * save and restore bracket the translate, scale and clip, so the caller's canvas is left as it
     * was. Items are drawn in list order, so later items cover earlier ones.
     */
    override fun drawThumbnail(canvas: Canvas, post: PostWithItems, scale: Float, topLeft: PointF) {
        canvas.save()
        canvas.translate(topLeft.x, topLeft.y)
        canvas.scale(scale, scale)
        // The clip is set after scaling, so it is in post units, and nothing outside the 1080
        // square shows.
        canvas.clipRect(0, 0, POST_SIZE, POST_SIZE)
        post.items.forEach {
            // An item that matches none of these types draws nothing.
            when (it) {
                is BackgroundDb -> drawBackground(canvas, it)
                is ImageDb -> drawImage(canvas, it, scale)
                is TextDb -> drawText(canvas, it)
                is OverlayDb -> drawAsset(canvas, it.imageName, rect(it.x, it.y, it.width, it.height), null)
                is ElementDb -> drawAsset(canvas, it.imageName, rect(it.x, it.y, it.width, it.height), colorOf(it.color, it.defaultColor))
            }
        }
        canvas.restore()
    }

    private fun drawBackground(canvas: Canvas, background: BackgroundDb) {
        val texture = background.texture
        if (texture != null) {
            // The texture is read from the app's assets by name on every draw. assets.open throws
            // if the file is missing.
            val drawable = context.assets.open(texture).use { Drawable.createFromStream(it, null) }
            if (drawable != null) {
                drawable.setBounds(0, 0, POST_SIZE, POST_SIZE)
                drawable.draw(canvas)
                return
            }
            // When the texture cannot be decoded, the template's default colour is used and the
            // chosen colour is ignored. Black is used if there is no default.
            canvas.drawColor(colorOf(null, background.defaultColor) ?: Color.BLACK)
        } else {
            canvas.drawColor(colorOf(background.color, background.defaultColor) ?: Color.BLACK)
        }
    }

    /** The picture is decoded only as large as the slot is drawn (scale: the canvas's). */
    private fun drawImage(canvas: Canvas, image: ImageDb, scale: Float) {
        val frame = rect(image.x, image.y, image.width, image.height)
        val path = image.path
        val bitmap = path?.let {
            // The decode size is in output pixels. A slot 540 wide drawn at scale 0.5 asks for
            // 270.
            loadBitmap(context.contentResolver, Uri.parse(it), (frame.width() * scale).toInt(), (frame.height() * scale).toInt())
        }
        // A slot with no path, or whose picture cannot be read, is filled grey.
        if (bitmap == null) {
            canvas.drawRect(frame, Paint().apply { color = Color.GRAY })
            return
        }
        // Centre crop: the largest part of the picture with the slot's proportions.
        val fit = max(frame.width() / bitmap.width, frame.height() / bitmap.height)
        // For a 500 x 500 slot and a 1000 x 500 bitmap, fit is max(0.5, 1) = 1. The crop is 500 x
        // 500, with left 250 and top 0.
        val cropWidth = (frame.width() / fit).toInt()
        val cropHeight = (frame.height() / fit).toInt()
        val left = (bitmap.width - cropWidth) / 2
        val top = (bitmap.height - cropHeight) / 2
        canvas.drawBitmap(bitmap, Rect(left, top, left + cropWidth, top + cropHeight), frame, Paint(Paint.FILTER_BITMAP_FLAG))
    }

    private fun drawText(canvas: Canvas, text: TextDb) {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // Color.parseColor throws on a colour string it does not recognise, so a bad stored
            // colour stops the whole draw.
            color = colorOf(text.color, text.defaultColor) ?: Color.BLACK
            // The text size is in post units, and the canvas scale shrinks it with everything
            // else.
            textSize = text.size.toFloat()
            letterSpacing = text.letterSpacing
            typeface = fontsUseCase.getTypeface(text.font)
            // Formatting bits: 1 bold, 2 italic, 4 underline, 8 strike-through.
            isFakeBoldText = (text.formatting and 1) != 0
            // Italic is drawn as a negative skew, which slants the glyphs to the right.
            textSkewX = if ((text.formatting and 2) != 0) -0.25f else 0f
            isUnderlineText = (text.formatting and 4) != 0
            isStrikeThruText = (text.formatting and 8) != 0
        }
        // When direction is true, the lines are wrapped to the box height instead of its width.
        // The max below keeps a negative size from reaching the builder.
        val lineWidth = if (text.direction) text.height else text.width
        val builder = StaticLayout.Builder.obtain(text.text, 0, text.text.length, paint, max(lineWidth, 0))
            .setLineSpacing(text.lineSpacing, 0.75f)
            .setIncludePad(false)
        // "justify" spreads words across each line, with normal alignment as the base. Any
        // alignment string other than the three named ones is centred.
        if (text.alignment == "justify") {
            builder.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD).setAlignment(Layout.Alignment.ALIGN_NORMAL)
        } else {
            builder.setAlignment(
                when (text.alignment) {
                    "leading" -> Layout.Alignment.ALIGN_NORMAL
                    "trailing" -> Layout.Alignment.ALIGN_OPPOSITE
                    else -> Layout.Alignment.ALIGN_CENTER
                }
            )
        }
        val layout = builder.build()
        canvas.save()
        if (text.direction) {
            // Turned a quarter turn: the box pivots about its bottom-left corner and the lines
            // read bottom to top.
            val left = text.x - text.height.toFloat()
            // With x 100, y 200, width 300 and height 50, left is 50 and top is -50. The clip
            // spans 50..100 across and -50..250 down, and the origin moves to (50, 250) before the
            // turn.
            val top = text.y + (text.height - text.width).toFloat()
            canvas.clipRect(left, top, left + text.height, top + text.width)
            canvas.translate(left, top + text.width)
            canvas.rotate(-90f)
        } else {
            // Without the turn, text is clipped to its box and the origin moves to the box's
            // top-left, where the layout starts.
            canvas.clipRect(rect(text.x, text.y, text.width, text.height))
            canvas.translate(text.x.toFloat(), text.y.toFloat())
        }
        layout.draw(canvas)
        canvas.restore()
    }

    private fun drawAsset(canvas: Canvas, imageName: String, frame: RectF, tint: Int?) {
        // An asset that cannot be decoded draws nothing, and a missing file throws from
        // assets.open.
        val drawable = context.assets.open(imageName).use { Drawable.createFromStream(it, null) } ?: return
        if (tint != null) {
            // SRC_IN keeps the drawable's alpha but replaces its colour with the tint.
            drawable.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        }
        // Bounds are truncated to whole units of the 1080 canvas.
        drawable.setBounds(frame.left.toInt(), frame.top.toInt(), frame.right.toInt(), frame.bottom.toInt())
        drawable.draw(canvas)
    }

    /** The chosen colour, else the template's default made opaque, else null. */
    private fun colorOf(color: String?, defaultColor: String?): Int? =
        color?.let { Color.parseColor(it) } ?: defaultColor?.let { Color.parseColor(it).normalizeColor() }

    /**
     * Takes a width and height, not right and bottom, so right is x + width.
     */
    private fun rect(x: Int, y: Int, width: Int, height: Int) =
        RectF(x.toFloat(), y.toFloat(), (x + width).toFloat(), (y + height).toFloat())
}
