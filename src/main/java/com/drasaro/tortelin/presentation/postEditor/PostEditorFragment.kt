/*
 * Renders a post's canvas by turning each item in the state into a child view of
 * postEditorContainer. Views are reused by matching item type and uid, and are reconfigured only
 * when the item changed or, for text, when its selection changed. childViews is the shared map
 * from last-rendered item to view. onState updates that map in sorted order, attaches new views,
 * drops views whose items vanished, then syncs the undo/redo menu. User actions return as
 * events through the toolbar menu, text deselection and handlers built with this fragment.
 * onState relies on the menu that onViewCreated inflates.
 */
package com.drasaro.tortelin.presentation.postEditor

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.text.LineBreaker
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import com.drasaro.tortelin.R
import com.drasaro.tortelin.presentation.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import tortelin.BackgroundItem
import tortelin.BaseMviFragment
import tortelin.CanvasItem
import tortelin.ElementItem
import tortelin.FontsUseCase
import tortelin.ImageItem
import tortelin.OverlayItem
import tortelin.PostEditorFragmentArgs
import tortelin.PostEditorState
import tortelin.RectScaleHandler
import tortelin.PostEditorEvent
import tortelin.SelectableTextView
import tortelin.CanvasItemClickListener
import tortelin.TextItem
import tortelin.CanvasItemComparator
import tortelin.normalizeColor
import tortelin.loadBitmap

class PostEditorFragment : BaseMviFragment<PostEditorEvent, PostEditorState>(R.layout.fragment_post_editor) {

    /**
     * Navigation arguments, read lazily from the fragment's arguments bundle.
     */
    private val args: PostEditorFragmentArgs by navArgs()

    /**
     * Keys are the item instances from the last render, and lookups match on type and uid.
     * Comparing a stored key with the incoming item using != decides whether the view must be
     * reconfigured.
     */
    private val childViews = mutableMapOf<CanvasItem, View>()

    /**
     * Selecting uid -1 is how a text view's deselection reaches the view model.
     */
    private val onDeselectListener: () -> Unit = {
        emitEvent(PostEditorEvent.SelectTextItem(-1))
    }

    /**
     * Wraps a resized rectangle into a MoveAndResizeTextItem event.
     */
    val onResizeListener: (RectF) -> Unit = { rect ->
        emitEvent(PostEditorEvent.MoveAndResizeTextItem(rect))
    }

    /**
     * Must be assigned before the first TextItem is rendered, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fontsUseCase: FontsUseCase

    override fun onState(state: PostEditorState, isInitial: Boolean) {

        // requireContext throws if the fragment is not attached, so onState must run only while
        // attached.
        val context = requireContext()

        /*
        Rendo la vista
        */
        val heightScale = postEditorContainer.width.toFloat() / 1080
        postEditorContainer.height

        //Aggiungo le view generate dagli item
        state.post.items.sortedWith(CanvasItemComparator()).forEach { canvasItem ->

            val view: View = when (canvasItem) {
                is BackgroundItem -> {
                    (childViews.keys.find {
                        it is BackgroundItem && it.uid == canvasItem.uid
                    }?.let {
                        // Reuses the stored view for this uid. The Boolean is true when the stored
                        // item differs from the incoming one, and a freshly created view always
                        // gets true so it is fully configured.
                        Pair(childViews[it] as AppCompatImageView, it != canvasItem)
                    } ?: AppCompatImageView(context).let { Pair(it, true) }).also {
                        it.first.also { view ->
                            if (it.second) {
                                // All configuration happens only when the pair's flag is true. An
                                // unchanged item keeps its view exactly as it is.
                                view.adjustViewBounds = true
                                view.scaleType = ImageView.ScaleType.FIT_XY
                                val colorStr = canvasItem.color
                                val defaultColor = canvasItem.defaultColor
                                val texture = canvasItem.texture

                                var drawable: Drawable?
                                if (texture != null) {
                                    // The texture comes from app assets, and assets.open throws
                                    // IOException for a missing file. If decoding yields null, the
                                    // fallback uses only defaultColor (through normalizeColor), then
                                    // black.
                                    drawable = context.assets.open(texture).use {
                                        Drawable.createFromStream(it, null)
                                    }
                                    if (drawable == null) {
                                        val color: Int = defaultColor?.let {
                                            Color.parseColor(defaultColor).normalizeColor()
                                        } ?: Color.parseColor("#000000")
                                        drawable = ColorDrawable(color)
                                    }

                                } else {
                                    // Colour precedence is the explicit color first, then
                                    // defaultColor passed through normalizeColor, then black.
                                    // Color.parseColor throws IllegalArgumentException on a
                                    // malformed string.
                                    val color: Int = colorStr?.let {
                                        Color.parseColor(colorStr)
                                    } ?: defaultColor?.let {
                                        Color.parseColor(defaultColor).normalizeColor()
                                    } ?: Color.BLACK

                                    drawable = ColorDrawable(color)
                                }

                                view.setImageDrawable(drawable)
                                // The background fills the whole container, independent of the
                                // scale.
                                view.layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        }
                    }.first
                }
                is ImageItem -> {

                    (childViews.keys.find {
                        it is ImageItem && it.uid == canvasItem.uid
                    }?.let {
                        // Same reuse rule as for backgrounds, keyed on ImageItem and uid.
                        Pair(childViews[it] as AppCompatImageView, it != canvasItem)
                    } ?: AppCompatImageView(context).let { Pair(it, true) }).also {
                        it.first.also { view ->
                            if (it.second) {
                                view.adjustViewBounds = true

                                // With no path, a white-tinted add icon is shown as a placeholder.
                                if (canvasItem.path == null) {
                                    view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                    view.setImageResource(R.drawable.ic_add)
                                    view.imageTintList = ColorStateList.valueOf(Color.WHITE)
                                } else {
                                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                                    // The bitmap is requested at the on-screen size, e.g. 400x300
                                    // units at scale 0.5 asks for 200x150.
                                    view.setImageBitmap(
                                        loadBitmap(
                                            view.context.contentResolver,
                                            Uri.parse(canvasItem.path),
                                            (canvasItem.width * heightScale).toInt(),
                                            (canvasItem.height * heightScale).toInt()
                                        )
                                    )
                                    // The tint is cleared because a reused view may still carry
                                    // the placeholder's white tint.
                                    view.imageTintList = null
                                }
                                view.setBackgroundColor(Color.GRAY)
                                // Size and margins are scaled and truncated by toInt, e.g. y=101
                                // at 0.5 gives topMargin 50.
                                view.layoutParams = FrameLayout.LayoutParams(
                                    (canvasItem.width * heightScale).toInt(),
                                    (canvasItem.height * heightScale).toInt()
                                ).apply {
                                    leftMargin = (canvasItem.x * heightScale).toInt()
                                    topMargin = (canvasItem.y * heightScale).toInt()
                                }
                            }
                        }
                    }.first
                }
                is TextItem -> {

                    val currentSelectedTextId = state.currentSelectedTextId
                    (childViews.keys.find {
                        it is TextItem && it.uid == canvasItem.uid
                    }?.let {
                        val textView = childViews[it] as SelectableTextView
                        // True when the view's selection no longer matches the state. For example,
                        // a view with isSelected true is reconfigured once currentSelectedTextId
                        // names another uid.
                        val selected = textView.isSelected != (canvasItem.uid == currentSelectedTextId)
                        Pair(textView, it != canvasItem || selected)
                    } ?: SelectableTextView(context).let { Pair(it, true) }).also {
                        it.first.also { view ->
                            if (it.second) {
                                view.text = canvasItem.text
                                view.textColor = canvasItem.color?.let {
                                    Color.parseColor(canvasItem.color)
                                } ?: Color.parseColor(canvasItem.defaultColor).normalizeColor()
                                // Font size is scaled and truncated, e.g. 45 at 0.5 gives 22.
                                view.fontSize = (canvasItem.size * heightScale).toInt()
                                view.lineSpacing = canvasItem.lineSpacing * heightScale

                                view.letterSpacing = canvasItem.letterSpacing

                                view.breakStrategy = LineBreaker.BREAK_STRATEGY_HIGH_QUALITY
                                // On API 26 and above "justify" uses inter-word justification with
                                // normal alignment. Below that it renders as plain normal
                                // alignment.
                                if (canvasItem.alignment == "justify") {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        view.justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
                                    }
                                    view.alignment = Layout.Alignment.ALIGN_NORMAL
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        view.justificationMode = LineBreaker.JUSTIFICATION_MODE_NONE
                                    }
                                    // Any other value, including null, centres the text.
                                    view.alignment = when (canvasItem.alignment) {
                                        "leading" -> Layout.Alignment.ALIGN_NORMAL
                                        "trailing" -> Layout.Alignment.ALIGN_OPPOSITE
                                        else -> Layout.Alignment.ALIGN_CENTER
                                    }
                                }
                                view.typeFace = fontsUseCase.getTypeface(canvasItem.font)

                                // formatting bit flags: 1 bold, 2 italic, 4 underline, 8 strike-through
                                if ((canvasItem.formatting and 2) != 0) {
                                    // Italic is drawn as a negative skew. Resetting it to 0
                                    // matters because a reused view keeps its previous skew.
                                    view.fontSkew = -0.25F
                                } else {
                                    view.fontSkew = 0F
                                }
                                view.fontFakeBold = (canvasItem.formatting and 1) != 0
                                view.fontUnderline = (canvasItem.formatting and 4) != 0
                                view.fontStrikeThrough = (canvasItem.formatting and 8) != 0

                                view.setPadding(0, 0, 0, 0)
                                view.setSelectedBackgroundResource(R.drawable.bg_text_element_sel)
                                // Storing the selection here keeps the comparison made on the next
                                // render accurate.
                                view.isSelected = canvasItem.uid == currentSelectedTextId
                                // The geometry is given to the view in scaled pixels, while its
                                // layout params fill the whole container.
                                view.realHeight = (canvasItem.height * heightScale).toInt()
                                view.realWidth = (canvasItem.width * heightScale).toInt()
                                view.realX = canvasItem.x * heightScale
                                view.realY = canvasItem.y * heightScale
                                view.direction = canvasItem.direction
                                view.layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                view.onDeselectListener = onDeselectListener
                                // A new handler is built on every reconfigure, so it sees the
                                // current item, scale and selected id.
                                view.onMoveAndResizeEnd = RectScaleHandler(this, canvasItem, heightScale, currentSelectedTextId)
                                view.direction = canvasItem.direction
                            }
                        }
                    }.first

                }
                is OverlayItem -> {

                    (childViews.keys.find {
                        it is OverlayItem && it.uid == canvasItem.uid
                    }?.let {
                        Pair(childViews[it] as AppCompatImageView, it != canvasItem)
                    } ?: AppCompatImageView(context).let { Pair(it, true) }).also {
                        it.first.also { view ->
                            if (it.second) {
                                view.adjustViewBounds = true
                                view.scaleType = ImageView.ScaleType.FIT_XY
                                // If the asset decodes to null, the view gets no drawable and no
                                // new layout params.
                                val d = context.assets.open(canvasItem.imageName).use {
                                    Drawable.createFromStream(it, null)
                                }
                                if (d != null) {
                                    view.setImageDrawable(d)
                                    view.layoutParams = FrameLayout.LayoutParams(
                                        (canvasItem.width * heightScale).toInt(),
                                        (canvasItem.height * heightScale).toInt()
                                    ).apply {
                                        leftMargin = (canvasItem.x * heightScale).toInt()
                                        topMargin = (canvasItem.y * heightScale).toInt()
                                    }
                                }
                            }
                        }
                    }.first

                }
                is ElementItem -> {

                    (childViews.keys.find {
                        it is ElementItem && it.uid == canvasItem.uid
                    }?.let {
                        Pair(childViews[it] as AppCompatImageView, it != canvasItem)
                    } ?: AppCompatImageView(context).let { Pair(it, true) }).also {
                        it.first.also { view ->
                            if (it.second) {
                                view.adjustViewBounds = true
                                view.scaleType = ImageView.ScaleType.FIT_XY
                                val d = context.assets.open(canvasItem.imageName).use {
                                    Drawable.createFromStream(it, null)
                                }
                                if (d != null) {
                                    // The tint applies only when color or defaultColor exists.
                                    // SRC_IN repaints the drawable's opaque pixels with that
                                    // colour, preferring color over the adjusted defaultColor.
                                    val colorStr = canvasItem.color ?: canvasItem.defaultColor
                                    if (colorStr != null) {
                                        d.colorFilter = PorterDuffColorFilter(
                                            canvasItem.color?.let {
                                                Color.parseColor(canvasItem.color)
                                            } ?: Color.parseColor(canvasItem.defaultColor).normalizeColor(),
                                            PorterDuff.Mode.SRC_IN
                                        )
                                    }

                                    view.setImageDrawable(d)
                                    view.layoutParams = FrameLayout.LayoutParams(
                                        (canvasItem.width * heightScale).toInt(),
                                        (canvasItem.height * heightScale).toInt()
                                    ).apply {
                                        leftMargin = (canvasItem.x * heightScale).toInt()
                                        topMargin = (canvasItem.y * heightScale).toInt()
                                    }
                                }
                            }
                        }
                    }.first

                }
            }

            // Replaces the old key with the incoming instance so the next render compares against
            // it. When no old key exists, removing canvasItem does nothing.
            val old = childViews.keys.find { it.javaClass == canvasItem.javaClass && it.uid == canvasItem.uid }
            childViews.remove(old ?: canvasItem)
            childViews[canvasItem] = view

            // Only unattached views are added, and they are appended, so they draw above earlier
            // children. Reused views keep their original stacking.
            if (view.parent == null) { postEditorContainer.addView(view) }

            // A listener is attached only once per view. It holds the state and scale from that
            // first render and is not replaced later.
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(CanvasItemClickListener(this, context, heightScale, state))
                // Only images and text react to clicks. Backgrounds, overlays and elements stay
                // non-clickable.
                view.isClickable = canvasItem is ImageItem || canvasItem is TextItem
            }
        }

        //Rimuovo le view dei canvas item rimossi
        childViews.filterNot { cv ->
            state.post.items.any { ci -> cv.key::class == ci::class && cv.key.uid == ci.uid }
        }.forEach {
            // filterNot returned a separate map, so removing entries from childViews inside this
            // loop does not disturb the iteration.
            postEditorContainer.removeView(it.value)
            childViews.remove(it.key)
        }

        /*
        Setto il menu
        */
        val toolbar = findToolbar()
        // Uses the menu_undo and menu_redo items from the undo_redo_save menu inflated in
        // onViewCreated.
        toolbar?.apply {
            menu.findItem(R.id.menu_undo).isEnabled = state.undoEnabled
            menu.findItem(R.id.menu_redo).isEnabled = state.redoEnabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the app bar by the top system inset and the editor menu by the bottom one.
        ViewCompat.setOnApplyWindowInsetsListener(
            appBarLayout,
            InsetsPaddingListener.TOP_INSET_LISTENER
        )

        ViewCompat.setOnApplyWindowInsetsListener(
            editorMenu,
            InsetsPaddingListener.BOTTOM_INSET_LISTENER
        )

        findToolbar()?.also {
            it.setNavigationIcon(R.drawable.ic_arrow_back)
            it.setNavigationOnClickListener {
                (requireActivity() as MainActivity).navigateBack()
            }
            it.inflateMenu(R.menu.undo_redo_save)
            // Returns true only for the three handled items, so other menu clicks pass on.
            it.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_save -> { emitEvent(PostEditorEvent.Save); true }
                    R.id.menu_undo -> { emitEvent(PostEditorEvent.Undo); true }
                    R.id.menu_redo -> { emitEvent(PostEditorEvent.Redo); true }
                    else -> false
                }
            }
        }

        // The editor menu is a bottom sheet that opens fully expanded.
        BottomSheetBehavior.from(view.findViewById<NestedScrollView>(R.id.editorMenu)).also {
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** The canvas item a child view of the canvas shows, if any. */
    fun itemOf(view: View): CanvasItem? = childViews.entries.firstOrNull { it.value === view }?.key

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

private val PostEditorFragment.postEditorContainer: FrameLayout get() = requireView().findViewById(R.id.postEditorContainer)
private val PostEditorFragment.appBarLayout: View get() = requireView().findViewById(R.id.appBarLayout)
private val PostEditorFragment.editorMenu: View get() = requireView().findViewById(R.id.editorMenu)
