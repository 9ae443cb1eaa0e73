/*
 * Draws a string inside a movable, resizable rectangle and lets the user drag or resize that
 * rectangle by touch while the view is selected. Style properties write through to one shared
 * TextPaint, and the geometry properties (realX, realY, realWidth, realHeight, direction)
 * recompute selectionRect, which is also handed to the ResizeHandles delegate. onDraw rebuilds a
 * StaticLayout on every pass, clips to selectionRect, and draws the background and the text,
 * turned a quarter turn when direction is true. When the view is selected it also draws four
 * corner icons. onTouchEvent edits delegate.frame on each move and reports it through
 * onFrameChanged when the gesture ends.
 */
package tortelin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Custom View for showing text
 */
class SelectableTextView @JvmOverloads  constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    View(context, attrs, defStyleAttr, defStyleRes) {
    init {
        isFocusable = true
    }
    /**
     * Single paint shared by every style setter; onDraw hands it to the StaticLayout it builds, so
     * a setter's change shows on the next draw.
     */
    private val textPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        hinting = TextPaint.HINTING_ON
        isDither = true
        textSize = 30f
    }

    var letterSpacing = 0f
        set(value) {
            field = value
            textPaint.letterSpacing = value
            invalidate()
        }

    var typeFace: Typeface = Typeface.DEFAULT
        set(value) {
            field = value
            textPaint.typeface = value
            invalidate()
        }

    var textColor: Int = Color.BLACK
        set(value) {
            field = value
            textPaint.color = value
            invalidate()
        }

    /**
     * Alignment, justificationMode, lineSpacing and breakStrategy are not paint state; they are
     * read only while onDraw builds the layout, so invalidating is all their setters need.
     */
    var alignment = Layout.Alignment.ALIGN_NORMAL
        set(value) {
            field = value
            invalidate()
        }

    /**
     * True draws the text rotated by -90 degrees, reading bottom to top, and swaps which side of
     * selectionRect the lines run along, so the rectangle is recomputed.
     */
    var direction = false
        set(value) {
            field = value
            updateSelectionRect()
            invalidate()
        }

    var fontFakeBold = false
        set(value) {
            field = value
            textPaint.isFakeBoldText = value
            invalidate()
        }

    /**
     * Passed to TextPaint.textSize, so the value is in pixels.
     */
    var fontSize: Int = 30
        set(value) {
            field = value
            textPaint.textSize = value.toFloat()
            invalidate()
        }

    var fontSkew = 0f
        set(value) {
            field = value
            textPaint.textSkewX = value
            invalidate()
        }

    var fontStrikeThrough = false
        set(value) {
            field = value
            textPaint.isStrikeThruText = value
            invalidate()
        }

    var fontUnderline = false
        set(value) {
            field = value
            textPaint.isUnderlineText = value
            invalidate()
        }

    var justificationMode = LineBreaker.JUSTIFICATION_MODE_NONE
        set(value) {
            field = value
            invalidate()
        }

    var lineSpacing = 0f
        set(value) {
            field = value
            invalidate()
        }

    var breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        set(value) {
            field = value
            invalidate()
        }

    var text = ""
        set(value) {
            field = value
            invalidate()
        }

    /**
     * realX, realY, realWidth and realHeight describe the box in unrotated text orientation; each
     * setter recomputes selectionRect, so setting all four recomputes it four times and the last
     * call gives the final rect.
     */
    var realWidth: Int = 0
        set(value) {
            field = value
            updateSelectionRect()
            invalidate()
        }

    var realHeight: Int = 0
        set(value) {
            field = value
            updateSelectionRect()
            invalidate()
        }

    var realX: Float = 0f
        set(value) {
            field = value
            updateSelectionRect()
            invalidate()
        }

    var realY: Float = 0f
        set(value) {
            field = value
            updateSelectionRect()
            invalidate()
        }

    /**
     * Optional backdrop drawn under the text, given state_selected while the view is selected; set
     * through setSelectedBackgroundResource.
     */
    private var selectedBackground: Drawable? = null

    private fun setSelectedBackground(drawable:Drawable?){
        this.selectedBackground = drawable
        invalidate()
    }

    /**
     * On-screen box in view coordinates, used as clip and text origin in onDraw and as hit area in
     * onTouchEvent; it is updated in place and never replaced, since this same instance is given
     * to the delegate.
     */
    val selectionRect = RectF()

    /**
     * Called when a touch lands outside the rect and off every handle while the view is selected.
     */
    var onDeselectListener: () -> Unit = {}

    /**
     * Only assigning this installs the wrapper in delegate.onFrameChanged; the default value never
     * touches the delegate. With direction true the wrapper turns the rotated frame back into
     * realX, realY, realWidth, realHeight form before calling the listener.
     */
    var onMoveAndResizeEnd: (RectF) -> Unit = {}
        set(value) {
            field = value
            delegate.onFrameChanged = { frame: RectF ->
                if (direction) {
                    // Report the frame in the unrotated text orientation
                    val rotated = RectF(frame)
                    // Inverse of updateSelectionRect: frame (100, 50, 140, 250), width 40 and
                    // height 200, gives left 140, top 50 - 40 + 200 = 210, right 340, bottom 250,
                    // meaning realX 140, realY 210, realWidth 200, realHeight 40.
                    rotated.left = rotated.left + frame.width()
                    rotated.top = frame.top - frame.width() + frame.height()
                    rotated.right = rotated.left + frame.height()
                    rotated.bottom = rotated.top + frame.width()
                    value(rotated)
                } else {
                    value(frame)
                }
            }
        }

    val delegate =
        ResizeHandles(context, dpToPx(18.0f, context), dpToPx(18.0f, context), dpToPx(12f, context), selectionRect)

    /**
     * Unrotated, the rect is realX, realY plus the size. Rotated, the box pivots about its
     * bottom-left corner: realX 140, realY 210, realWidth 200, realHeight 40 gives left 100, top
     * 210 + 40 - 200 = 50, right 140, bottom 250, a rect 40 wide and 200 tall.
     */
    fun updateSelectionRect() {
        val realX
        = realX
        val realY
        = realY
        if (direction) {
            val realHeight
            = realHeight
            val selectionLeft  = realX -realHeight;
            val selectionTop = realY + (realHeight - realWidth)


            selectionRect.set(
                selectionLeft,
                selectionTop,
                selectionLeft + realHeight,
                selectionTop + realWidth
            )
        } else {
            selectionRect.set(realX, realY, realX + realWidth, realY + realHeight)
        }
    }

    /**
     * A zero-sized view draws nothing. The layout width is the side the lines run along (the
     * rect's height when rotated), floored at 0 so it is never negative, and setLineSpacing adds
     * lineSpacing to 0.75 of the normal line height.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return

        /**
         * Build text layout
         */
        val builder = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            textPaint,
            max((if (direction) selectionRect.height() else selectionRect.width()).toInt(), 0)
        ).setLineSpacing(lineSpacing, 0.75f)
            .setBreakStrategy(breakStrategy)
            .setIncludePad(false)
        // setJustificationMode exists only from API 26, so older devices keep unjustified text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(justificationMode)
        }
        val layout = builder
            .setAlignment(alignment)
            .build()

        /**
         * Draw background and text
         */
        canvas.withClip(selectionRect) {
            // Drawable state follows isSelected on every draw, and the bounds start at the origin
            // so the translation places them at the rect's top-left corner.
            selectedBackground?.apply {
                state = if (isSelected) intArrayOf(
                    android.R.attr.state_selected
                ) else intArrayOf()
                setBounds(0, 0, selectionRect.width().toInt(), selectionRect.height().toInt())
                canvas.withTranslation(selectionRect.left, selectionRect.top) {
                    draw(canvas)
                }
            }
            // Translating to the bottom-left corner and rotating -90 degrees makes layout x run up
            // the screen and layout y run right, so lines read bottom to top and stack left to
            // right.
            if (direction) {
                canvas.withTranslation(selectionRect.left, selectionRect.bottom) {
                    canvas.rotate(-90f)
                    layout.draw(canvas)
                }
            } else {

                canvas.withTranslation(selectionRect.left, selectionRect.top) {
                    layout.draw(canvas)
                }
            }
        }

        /**
         * Draw selected decorations
         */
        if (isSelected) {
            delegate.run {
                selectedIcon.setBounds(
                    frame.left.toInt() - touchPadding,
                    frame.top.toInt() - touchPadding,
                    frame.left.toInt() + touchPadding,
                    frame.top.toInt() + touchPadding
                )
                unselectedIconA.setBounds(
                    frame.right.toInt() - touchPadding,
                    frame.top.toInt() - touchPadding,
                    frame.right.toInt() + touchPadding,
                    frame.top.toInt() + touchPadding
                )
                unselectedIconB.setBounds(
                    frame.left.toInt() - touchPadding,
                    frame.bottom.toInt() - touchPadding,
                    frame.left.toInt() + touchPadding,
                    frame.bottom.toInt() + touchPadding
                )
                unselectedIconC.setBounds(
                    frame.right.toInt() - touchPadding,
                    frame.bottom.toInt() - touchPadding,
                    frame.right.toInt() + touchPadding,
                    frame.bottom.toInt() + touchPadding
                )

                selectedIcon.draw(canvas)
                unselectedIconA.draw(canvas)
                unselectedIconB.draw(canvas)
                unselectedIconC.draw(canvas)
            }
        }
    }

    /**
     * Handles are hit-tested only on ACTION_DOWN, and later events of the gesture stay here
     * because delegate.dragging is set. A touch outside while not dragging fires
     * onDeselectListener if the view is selected and returns false so the event passes on; a touch
     * inside an unselected view goes to View's default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val isTouchedResizeHandlers =
            event.actionMasked == MotionEvent.ACTION_DOWN && delegate.hitTestHandle(event.x, event.y) >= 0
        val isDragging = delegate.dragging

        // If event is outside the selection rect and touch is not active - we have nothing to process here.
        if (!(selectionRect.contains(event.x, event.y) || isTouchedResizeHandlers || isDragging)) {
            if (isSelected) {
                onDeselectListener()
            }
            return false
        }
        if (isSelected) {
            delegate.apply {
                val viewWidth = width
                val viewHeight = height
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {

                        // Events within the frame itself are "drag" events.
                        dragging = true
                        anchorPoint.set(event.x, event.y)

                        // Figure out which handle is being touched.
                        activeHandle = hitTestHandle(anchorPoint.x, anchorPoint.y)
                        val ax =
                            anchorPoint.x
                        val ay =
                            anchorPoint.y
                        // lastPoint holds the touch's offset from the grabbed corner, and
                        // anchorPoint ends at the corner itself: handle 1, touch (205, 48), frame
                        // right 200, top 50 gives lastPoint (5, -2) and anchor (200, 50).
                        when (activeHandle) {
                            0 -> lastPoint.set(
                                ax - frame.left,
                                ay - frame.top
                            )
                            1 -> lastPoint.set(
                                ax - frame.right,
                                ay - frame.top
                            )
                            2 -> lastPoint.set(
                                ax - frame.left,
                                ay - frame.bottom
                            )
                            3 -> lastPoint.set(
                                ax - frame.right,
                                ay - frame.bottom
                            )
                        }
                        anchorPoint.set(
                            anchorPoint.x - lastPoint.x,
                            anchorPoint.y - lastPoint.y
                        )
                    }
                    // A gesture begun off every handle (a negative index) matches no branch and
                    // leaves the frame unchanged.
                    MotionEvent.ACTION_MOVE -> {
                        // Update frame size and anchor point for all operations.
                        val width =
                            frame.width()
                        val height =
                            frame.height()
                        when (activeHandle) {
                            // Handle 0 moves the whole frame by the floored finger travel, each
                            // edge limited on its own: left and top at 0, right and bottom at the
                            // view edge and never below the old size. Frame (10, 10, 110, 60),
                            // anchor (10, 10), lastPoint (2, 3), touch (52, 43) in a 300 by 300
                            // view: dx 40, dy 30, new frame (50, 40, 150, 90).
                            0 -> {
                                val left =
                                    max(
                                        frame.left + min(
                                            floor((event.x - anchorPoint.x - lastPoint.x).toDouble()),
                                            floor((viewWidth - frame.left - width).toDouble())
                                        ).toFloat(),
                                        0F
                                    )
                                val top =
                                    max(
                                        frame.top + min(
                                            floor((event.y - anchorPoint.y - lastPoint.y).toDouble()),
                                            floor((viewHeight - frame.top - height).toDouble())
                                        ).toFloat(),
                                        0F
                                    )
                                val right =
                                    max(
                                        frame.right + min(
                                            floor((event.x - anchorPoint.x - lastPoint.x).toDouble()),
                                            floor((viewWidth - frame.right).toDouble())
                                        ).toFloat(),
                                        width
                                    )
                                val bottom =
                                    max(
                                        frame.bottom + min(
                                            floor((event.y - anchorPoint.y - lastPoint.y).toDouble()),
                                            floor((viewHeight - frame.bottom).toDouble())
                                        ).toFloat(),
                                        height
                                    )
                                frame.set(left, top, right, bottom)
                                anchorPoint.set(left, top)
                            }
                            // Handle 1 moves only the right edge: the new width is the old width
                            // plus finger travel, clamped between minSize and the room left to the
                            // view's right edge. Width 100, anchor.x 110, lastPoint.x 5, touch x
                            // 145 gives 145 + 100 - 110 - 5 = 130.
                            1 -> {
                                val newWidth = min(
                                    max(
                                        minSize,
                                        (floor(event.x.toDouble()) + width - anchorPoint.x - lastPoint.x).toInt()
                                            .toFloat()
                                    ),
                                    viewWidth - frame.right + width
                                )
                                frame.right = frame.left + newWidth
                                anchorPoint.x = frame.right
                            }
                            // Vertical twin of handle 1, moving only the bottom edge.
                            2 -> {
                                val newHeight = min(
                                    max(
                                        minSize,
                                        (floor(event.y.toDouble()) + height - anchorPoint.y - lastPoint.y).toInt()
                                            .toFloat()
                                    ), viewHeight - frame.bottom + height
                                )
                                frame.bottom = frame.top + newHeight
                                anchorPoint.y = frame.bottom
                            }
                            // Applies both the width and height rules, moving the bottom-right
                            // corner.
                            3 -> {
                                val newWidth = min(
                                    max(
                                        minSize,
                                        (floor(event.x.toDouble()) + width - anchorPoint.x - lastPoint.x).toInt().toFloat()
                                    ), viewWidth - frame.right + width
                                )
                                val newHeight = min(
                                    max(
                                        minSize,
                                        (floor(event.y.toDouble()) + height - anchorPoint.y - lastPoint.y).toInt().toFloat()
                                    ), viewHeight - frame.bottom + height
                                )
                                frame.right = frame.left + newWidth
                                frame.bottom = frame.top + newHeight
                                anchorPoint.set(frame.right, frame.bottom)
                            }
                        }
                    }
                    // Ended and cancelled gestures both stop dragging and report the final frame
                    // through onFrameChanged, which onMoveAndResizeEnd may have wrapped.
                    MotionEvent.ACTION_UP -> {
                        dragging = false
                        onFrameChanged(frame)
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        dragging = false
                        onFrameChanged(frame)
                    }
                }
            }
            // Redraws after every event handled while selected and consumes it, keeping the rest
            // of the gesture coming here.
            invalidate()
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Loads the drawable through the view's context and redraws with it as the background.
     */
    fun setSelectedBackgroundResource(resource: Int) {
        val drawable = context.getDrawable(resource)
        setSelectedBackground(drawable)
    }
}

/** The larger of a whole-pixel minimum and a measured length. */
private fun max(minimum: Int, length: Float): Float = max(minimum.toFloat(), length)
