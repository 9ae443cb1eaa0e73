/*
 * Shows a color picker made of three tabs (free, premium and textures) above a horizontal list of
 * color items. onViewCreated builds the tabs and the list, and the inner listener turns each tab
 * selection into a TabSelected event carrying the tab's position. onState shows or hides
 * the textures tab and rebuilds the adapter items from the state, and onIndexChanged scrolls the
 * list. colorAdapter must be assigned before onViewCreated runs.
 */
package com.drasaro.tortelin.presentation.colorPickerMenu

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasaro.tortelin.R
import com.google.android.material.tabs.TabLayout
import tortelin.State
import tortelin.BaseMviFragment
import tortelin.ColorPickerContext
import tortelin.PickOwnColorAction
import tortelin.ColorPickerEvent
import tortelin.PickColorAction
import tortelin.ColorOrTexture
import tortelin.IndexListener
import tortelin.PickerDelegateAdapter
import tortelin.PickYourOwnColorItem
import tortelin.PredefinedColorItem
import tortelin.setVisible
import javax.inject.Inject

public class ColorPickerMenuFragment : BaseMviFragment<ColorPickerEvent, State>(R.layout.fragment_color_picker_menu),
    IndexListener {

  private val tabListener = TabSelectedListener()
  @Inject
  lateinit var colorAdapter: PickerDelegateAdapter

  public override fun onState(state: State, firstRender: Boolean): Unit = run {
    // Throws ClassCastException if the state is not a ColorPickerContext.
    state as ColorPickerContext

    // It reaches the third tab view (index 2, textures) through the TabLayout's first child. If
    // that tab is about to be hidden while it is visible, DEFAULT_TAB is selected first, so the
    // selection does not stay on a hidden tab.
    val tabLayout = requireView().findViewById<TabLayout>(R.id.tabs)
    (tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(2)?.let { view ->
      if (view.visibility == View.VISIBLE && !state.texturesTabVisible) {
        requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(DEFAULT_TAB)
            ?.select()
      }
      view.setVisible(state.texturesTabVisible)
    }

    // A Custom selection becomes a PickYourOwnColorItem. Every other item becomes a
    // PredefinedColorItem that is marked selected when it equals state.selected.
    colorAdapter.submitList(state.items.map { item ->
      if (item is ColorOrTexture.CustomColor) {
        PickYourOwnColorItem(item.color,
          PickOwnColorAction(this, state))
      } else {
        PredefinedColorItem(item,
          item == state.selected,
          PickColorAction(item, this, state))
      }
    })
  }

  public override fun onIndexChanged(index: Int): Unit = run {
    requireView().findViewById<RecyclerView>(R.id.rvColors).scrollToPosition(index)
  }

  public override fun onRenderView() {
    return
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    requireView().findViewById<TabLayout>(R.id.tabs).apply {
      newTab()
          .setText(R.string.color_title_free)
          .also {
            // Only the first tab is added as selected, because tabCount is no longer 0 when the
            // later tabs are added.
            addTab(it, true)
          }
      newTab()
          .setText(R.string.color_title_premium)
          .also {
            addTab(it, tabCount == 0)
          }
      newTab()
          .setText(R.string.color_title_textures)
          .also {
            addTab(it, tabCount == 0)
          }

      // The listener is attached after the tabs are added, so the initial selection of the first
      // tab emits no event.
      addOnTabSelectedListener(tabListener)
    }

    requireView().findViewById<RecyclerView>(R.id.rvColors).apply {
      adapter = colorAdapter
      // Removing the item animator stops change animations when setItems replaces the whole list.
      itemAnimator = null
      layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
  }

  public override fun onDestroyView() {
    super.onDestroyView()
  }

  public companion object {
    public const val DEFAULT_TAB: Int = 0
  }

  /**
   * Declared inner so that it can call the fragment's emitEvent; unselect and reselect are
   * ignored.
   */
  private inner class TabSelectedListener : TabLayout.OnTabSelectedListener {
    public override fun onTabSelected(tab: TabLayout.Tab): Unit = run {
      emitEvent(ColorPickerEvent.TabSelected(tab.position))
    }

    public override fun onTabUnselected(tab: TabLayout.Tab): Unit = run {
    }

    public override fun onTabReselected(tab: TabLayout.Tab): Unit = run {
    }
  }
}
