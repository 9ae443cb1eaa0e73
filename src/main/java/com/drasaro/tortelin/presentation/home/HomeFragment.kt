/*
 * Shows the user's feeds as a two-column selectable grid and sends the user's taps to the base
 * class as HomeIntent values through emitEvent. Each new HomeState is turned into FeedItem rows
 * and given to feedAdapter. A SelectionTracker keyed by feed id watches long-press selection, and
 * its observer opens or closes a contextual action mode whose edit and delete items emit intents
 * with the selected ids. Three stateless inset listeners move the grid, app bar and logo clear of
 * the system bars.
 */
package com.drasaro.tortelin.presentation.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.view.ActionMode
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasaro.tortelin.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import tortelin.BaseActivity
import tortelin.BaseMviFragment
import tortelin.FeedItem
import tortelin.FeedItemDetailsLookup
import tortelin.HomeIntent
import tortelin.HomeState
import tortelin.OpenFeedAction
import tortelin.FeedAdapter
import tortelin.TrackerProvider
import javax.inject.Inject

class HomeFragment : BaseMviFragment<HomeIntent, HomeState>(
    layoutRes = R.layout.fragment_home
), TrackerProvider {

    /**
     * Assigned only in onViewCreated, so savedTracker and the action mode callback must not run
     * before the view exists, or the lateinit access throws.
     */
    lateinit var selectedFeedTracker: SelectionTracker<Long>
    /**
     * Injected: it is set before onViewCreated and before the first onState, both of which read
     * it.
     */
    @Inject
    lateinit var feedAdapter : FeedAdapter
    private var actionMode: androidx.appcompat.view.ActionMode? = null

    override fun savedTracker(): SelectionTracker<Long> {
        return selectedFeedTracker
    }

    /**
     * Every state rebuilds the whole item list, and each item's click action is given this
     * fragment.
     */
    override fun onState(state: HomeState, isFirstRendering: Boolean) {
        val feedItems = state.feeds.map {

            FeedItem(
                feedId = it.id,
                feedName = it.name,
                feedImage = it.image,
                clickAction = OpenFeedAction(it, this)
            )
        }
        feedAdapter.submitList(feedItems)
    }

    /**
     * Finishing a still-open action mode runs onDestroyActionMode, which clears the tracker's
     * selection.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (actionMode != null) {
            actionMode?.finish()
            actionMode = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each listener replaces one padding or margin with the current system bar size, so an
        // inset of 48 px at the bottom gives the grid a bottom padding of 48 px, overwriting any
        // value from the layout.
        ViewCompat.setOnApplyWindowInsetsListener(
            requireView().findViewById<RecyclerView>(R.id.rvFeedGrid),
            bottomPaddingInsets
        )

        ViewCompat.setOnApplyWindowInsetsListener(
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout),
            topPaddingInsets
        )

        ViewCompat.setOnApplyWindowInsetsListener(
            requireView().findViewById<ImageView>(R.id.imgToolbarLogo),
            topMarginInsets
        )

        requireView().findViewById<BottomAppBar>(R.id.bottomAppBar).setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_settings -> {
                    emitEvent(HomeIntent.SettingsClicked)
                }

                else -> {
                    // Returning false leaves items other than settings unhandled, so other click
                    // handling can still take them.
                    return@setOnMenuItemClickListener false
                }
            }
            return@setOnMenuItemClickListener true
        }

        requireView().findViewById<BottomAppBar>(R.id.bottomAppBar).setNavigationOnClickListener {
            emitEvent(HomeIntent.MarketClicked)
        }

        // The button is hidden, but its listener is still wired in case it is shown again.
        requireView().findViewById<Button>(R.id.btnTryPremium).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnTryPremium).setOnClickListener {
            emitEvent(HomeIntent.BuyMyBeerOrLowerTheAdAction)
        }

        requireView().findViewById<FloatingActionButton>(R.id.fab)
            .setOnClickListener { emitEvent(HomeIntent.AddFeedClicked) }

        val layoutManager = GridLayoutManager(requireContext(), 2)
        // The adapter must be on the RecyclerView before the tracker is built, since the tracker
        // builder reads the adapter from the view; StableIdKeyProvider also needs that adapter to
        // report stable ids.
        with(requireView().findViewById<RecyclerView>(R.id.rvFeedGrid)) {
            this.layoutManager = layoutManager
            adapter = feedAdapter
        }

        // Inicializamos o tracker com armazenamento de chaves Long
        selectedFeedTracker = SelectionTracker.Builder<Long>(
            "selectedFeedId",
            requireView().findViewById(R.id.rvFeedGrid),
            StableIdKeyProvider(requireView().findViewById(R.id.rvFeedGrid)),
            FeedItemDetailsLookup(requireView().findViewById(R.id.rvFeedGrid)),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .build()

        // Runs after every selection change, including the clear done when the action mode closes.
        selectedFeedTracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                val selectedKeys = savedTracker().selection

                // Há feed selecionado se alguma chave selecionada existe na lista atual
                val hasFeedSelected = selectedKeys.any { selectedKey ->
                    feedAdapter.currentList.any { feedItem ->
                        feedItem.feedId == selectedKey
                    }
                }

                // Selected keys may refer to feeds that are no longer in the list: with selection
                // {5} and list ids {1, 2} nothing counts as selected, so the mode is closed.
                if (!hasFeedSelected) {
                    actionMode?.finish()
                    actionMode = null
                } else {
                    // Starts the mode only once, so adding more items to the selection reuses the
                    // open bar.
                    if (actionMode == null) {
                        actionMode = (requireActivity() as BaseActivity).startSupportActionMode(actionModeCallback)
                    }
                }
                // Counts every selected key, including stale ones: with two keys selected, edit is
                // hidden, and with one it is shown.
                actionMode?.menu?.findItem(R.id.menu_edit)?.isVisible = savedTracker().selection.size() <= 1
            }
        })
    }

    /**
     * These listener objects hold no state, so one instance serves any view; each returns the
     * insets unchanged, so other views still receive them.
     */
    object bottomPaddingInsets : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                insets.getSystemWindowInsets().bottom
            )
            return insets
        }
    }

    object topPaddingInsets : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            view.setPadding(
                view.paddingLeft,
                insets.getSystemWindowInsets().top,
                view.paddingRight,
                view.paddingBottom
            )
            return insets
        }
    }

    object topMarginInsets : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // If the view's layout params have no margins, the inset is ignored.
            val lp = view.layoutParams as? MarginLayoutParams
            lp?.let {
                lp.topMargin = insets.getSystemWindowInsets().top
            }
            return insets
        }
    }

    // Código para o action mode de seleção
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.feed_action_mode, menu)
            return true
        }

        // Returning false means the menu needs no update each time the mode is refreshed; the
        // observer sets the edit item's visibility itself.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.menu_edit -> {
                    val selection = selectedFeedTracker.selection
                    // Edit is visible only when at most one key is selected, so first() is that
                    // single feed id.
                    val selectedFeedId = selection.first()
                    emitEvent(HomeIntent.EditFeedClicked(selectedFeedId))
                    true
                }
                R.id.menu_delete -> {
                    // Copies the whole selection, so every selected id is sent, including any that
                    // have left the list.
                    val selectedFeedIds = selectedFeedTracker.selection.toList()
                    emitEvent(HomeIntent.DeleteFeedsClicked(selectedFeedIds))
                    true
                }
                else -> false
            }
        }

        // Clearing here deselects the grid when the user closes the bar, and the observer then
        // sees an empty selection.
        override fun onDestroyActionMode(mode: ActionMode) {
            selectedFeedTracker.clearSelection()
        }
    }
}
