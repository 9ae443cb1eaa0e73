/*
 * Shows a titled grid of preview posts built from the pairs in CompletePreviewState and turns
 * toolbar taps into MVI events. onViewCreated must run before any onState: it inflates the
 * undo/redo/save menu and attaches postsAdapter, and onState then fills that adapter and toggles
 * those menu items. Each pair's first value goes into a PostClickAction bound to this fragment,
 * and its second is shown in a PostItem keyed by its list index. Window insets pad the app bar at
 * the top and the color picker sheet at the bottom.
 */
package com.drasaro.tortelin.presentation.completePreview

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasaro.tortelin.R
import com.drasaro.tortelin.presentation.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tortelin.State
import tortelin.BaseMviFragment
import tortelin.CompletePreviewFragmentArgs
import tortelin.CompletePreviewState
import tortelin.DelegateUtils
import tortelin.GridSpacingItemDecoration
import tortelin.CompletePreviewEvent
import tortelin.PostItem
import tortelin.PostClickAction
import tortelin.PostsAdapter
import javax.inject.Inject

class CompletePreviewFragment : BaseMviFragment<CompletePreviewEvent, State>(R.layout.fragment_complete_preview) {

    /**
     * Delegated through navArgs, so the arguments bundle is read lazily on first access rather
     * than when the fragment is constructed.
     */
    private val args: CompletePreviewFragmentArgs by navArgs()

    /**
     * Must be assigned before onViewCreated reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var postsAdapter: PostsAdapter

    override fun onState(state: State, firstRender: Boolean) {
        // Smart-casts the state for the rest of the method; any other State subtype throws
        // ClassCastException here.
        state as CompletePreviewState
        findToolbar()?.apply {
            title = state.feedName
        }

        // The whole list is replaced on every state. With three pairs, the items get indexes 0, 1
        // and 2, and the grid shows index 2 in row 0, column 2.
        postsAdapter.submitList(
            state.bitmaps.mapIndexed { index, model ->
                PostItem(
                    index,
                    model.second,
                    PostClickAction(
                        model.first,
                        this@CompletePreviewFragment
                    )
                )
            }
        )
        findToolbar()?.apply {
            // findItem depends on the menu inflated in onViewCreated; before that inflation there
            // are no such items to enable.
            menu.findItem(R.id.menu_undo).isEnabled = state.undoEnabled
            menu.findItem(R.id.menu_redo).isEnabled = state.redoEnabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the app bar by the top inset
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.appBarLayout)) { v, insets ->
            v.setPadding(
                v.paddingLeft,
                insets.systemWindowInsets.top,
                v.paddingRight,
                v.paddingBottom
            )
            // Returning the insets unconsumed lets the other listeners in this view tree still
            // receive them.
            insets
        }
        // Pads the color picker by the bottom inset
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.colorPicker)) { v, insets ->
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                insets.systemWindowInsets.bottom
            )
            insets
        }

        findToolbar()?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                (requireActivity() as MainActivity).navigateBack()
            }
            inflateMenu(R.menu.undo_redo_save)
            // Returning true marks the tap as handled; unknown ids return false so other handlers
            // still get the click.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_undo -> {
                        emitEvent(CompletePreviewEvent.Undo)
                        true
                    }
                    R.id.menu_redo -> {
                        emitEvent(CompletePreviewEvent.Redo)
                        true
                    }
                    R.id.menu_save -> {
                        emitEvent(CompletePreviewEvent.Save)
                        true
                    }
                    else -> false
                }
            }
        }

        view.findViewById<RecyclerView>(R.id.rvPosts).apply {
            // Three columns, the same count passed as the first argument of the spacing decoration
            // below, so both values change together.
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    DelegateUtils.dpToPx(1f, this.context),
                    false
                )
            )
            adapter = postsAdapter
        }

        // BottomSheetBehavior.from throws IllegalArgumentException unless the colorPicker's layout
        // params carry a bottom sheet behavior.
        BottomSheetBehavior.from(view.findViewById<FrameLayout>(R.id.colorPicker)).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
