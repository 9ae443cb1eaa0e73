/*
 * Renders GalleryState into three horizontal lists (categories, gallery items, indicators) and
 * relabels the choose button according to whether the current item is bought. As a
 * GalleryScroller it receives positions from outside and passes them to the category and gallery
 * lists. getEventFlow merges the base event stream with one fed by a scroll listener on the
 * gallery list, which reports the first visible position and turns each into
 * GalleryEvent.PageScrolled. All three adapters must be assigned before onViewCreated attaches
 * them. The views must also exist before onState or the scroll callbacks run, because those look
 * up views with requireView.
 */
package com.drasaro.tortelin.presentation.gallery

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.drasaro.tortelin.presentation.main.MainActivity
import tortelin.State
import tortelin.BaseMviFragment
import tortelin.CategoryItem
import tortelin.SelectCategoryAction
import tortelin.GalleryFragmentArgs
import tortelin.GalleryState
import tortelin.IndicatorItem
import tortelin.IndicatorAdapter
import tortelin.CategoryAdapter
import tortelin.GalleryAdapter
import tortelin.GalleryScroller
import tortelin.GalleryEvent
import io.reactivex.rxjava3.core.Observable
import com.drasaro.tortelin.R
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject

class GalleryFragment : BaseMviFragment<GalleryEvent, State>(R.layout.fragment_gallery), GalleryScroller {
    /**
     * Delegated through navArgs, so the arguments bundle is read lazily on first access.
     */
    private val args: GalleryFragmentArgs by navArgs()

    @Inject
    lateinit var categoryAdapter: CategoryAdapter
    @Inject
    lateinit var galleryAdapter: GalleryAdapter
    @Inject
    lateinit var indicatorAdapter: IndicatorAdapter

    override fun onState(state: State, firstRender: Boolean) {
        // Throws ClassCastException if a state other than GalleryState is delivered.
        val galleryState = state as GalleryState
        requireView().findViewById<Button>(R.id.btnChoose).setText(
            if (galleryState.currentItemIsBought) {
                R.string.gallery_choose
            } else {
                R.string.gallery_purchase
            }
        )
        // Only categories equal to selectedCategory are marked selected. With categories A, B and
        // C and B selected, only B's item gets selected = true. Each item also carries the full
        // current state in its action.
        categoryAdapter.submitList(
            galleryState.categories.map {
                CategoryItem(
                    category = it,
                    selected = it == galleryState.selectedCategory,
                    onClick = SelectCategoryAction(it, this, galleryState)
                )
            }
        )

        galleryAdapter.submitList(galleryState.items)

        // One IndicatorItem is made per indicator value, in the same order.
        indicatorAdapter.submitList(galleryState.indicators.map { IndicatorItem(it) })
    }

    override fun scrollCategoriesTo(position: Int) {
        // requireView throws IllegalStateException if this runs while the fragment has no view.
        requireView().findViewById<RecyclerView>(R.id.rvCategories)
            .smoothScrollToPosition(position)
    }

    override fun scrollTemplatesTo(position: Int) {
        requireView().findViewById<RecyclerView>(R.id.rvGallery)
            .scrollToPosition(position)
    }

    /**
     * The emitter lambda looks up rvGallery through requireView, so the view must exist when that
     * lambda runs.
     */
    override val eventFlow: Observable<GalleryEvent> get() {
        val scrollChangeEvent = Observable.create<Int> { emitter ->
                    requireView().findViewById<RecyclerView>(R.id.rvGallery)
                        .addOnScrollListener(GalleryScrollPositionListener(emitter))
                }
            .distinctUntilChanged()
            .map(ScrollEventMapper)
        return Observable.merge(super.eventFlow, scrollChangeEvent)
    }

    /**
     * Stateless singleton shared by every flow; position 2 becomes PageScrolled(2).
     */
    private object ScrollEventMapper : Function<Int, GalleryEvent> {
        override fun apply(integer: Int): GalleryEvent {
            return GalleryEvent.PageScrolled(integer)
        }
    }

    // Passes the gallery's position from its layout manager to the emitter on every scroll
    private class GalleryScrollPositionListener(
        private val emitter: ObservableEmitter<Int>,
    ) : RecyclerView.OnScrollListener() {
        /**
         * The cast depends on rvGallery keeping the LinearLayoutManager set in onViewCreated; any
         * other manager throws ClassCastException on the first scroll.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            emitter.onNext(
                (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()
            )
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
            // The insets are returned unconsumed, so the scroll view and bottom bar listeners
            // below still receive the same bottom inset.
            insets
        }
        // Pads the scroll content by the bottom inset
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.nestedScroll)) { v, insets ->
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                insets.systemWindowInsets.bottom
            )
            insets
        }
        // Pads the bottom bar by the bottom inset
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.btmBar)) { v, insets ->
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
            setTitle(R.string.gallery_title)
        }
        val categoryRecyclerView = view.findViewById<RecyclerView>(R.id.rvCategories)
        categoryRecyclerView.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = categoryAdapter
        }

        val galleryRecyclerView = view.findViewById<RecyclerView>(R.id.rvGallery)
        galleryRecyclerView.apply {
            // Horizontal and not reversed, so the position reported by the scroll listener counts
            // from the left end.
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )

            PagerSnapHelper().attachToRecyclerView(this)
            adapter = galleryAdapter
        }
        val indicatorRecyclerView = view.findViewById<RecyclerView>(R.id.rvIndicator)
        indicatorRecyclerView.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = indicatorAdapter
            // With no item animator, indicator changes from each setItems redraw at once without
            // change animations.
            itemAnimator = null
        }

        view.findViewById<Button>(R.id.btnPreview)
            .setOnClickListener { emitEvent(GalleryEvent.PreviewEvent) }
        // ChooseEvent is emitted whichever label onState has set on this button.
        view.findViewById<Button>(R.id.btnChoose)
            .setOnClickListener { emitEvent(GalleryEvent.ChooseEvent) }
    }
}
