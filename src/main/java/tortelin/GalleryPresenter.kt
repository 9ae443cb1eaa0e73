/*
 * Builds the gallery screen state from UI events and one shared template load. The sorted template
 * list feeds derived streams for gallery items, categories, the current page's position and its
 * purchase state, and combineLatest merges these into GalleryState. Preview events and
 * category-selection events drive router and scrolling side effects. Choose events either start a
 * purchase or create a feed and open its preview.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class GalleryPresenter(
    view: StateStore<GalleryEvent, GalleryState>,
    lifecycleHolder: LifecycleHolder,
    private val uiScheduler: Scheduler,
    private val router: GalleryNavigator,
    private val sideEffects: GalleryScroller,
    private val templatesUseCase: TemplateRepository,
    private val feedRepository: FeedRepository,
    private val billingPresenter: TemplateBillingRepository,
    private val analyticsPresenter: AnalyticsPresenter,
    private val args: GalleryFragmentArgs
) : BasePresenter<GalleryEvent, GalleryState>(view, lifecycleHolder) {
    override fun bindIntents(events: Observable<GalleryEvent>): Observable<GalleryState> {

        // Loads the templates once and sorts them. replay(1).refCount() shares that one load with
        // every derived stream below and replays the last list to later subscribers while any
        // subscriber remains.
        val templates = templatesUseCase.loadTemplates()
            .map { it.sortedWith(TemplateCategoryComparator) }
            .toObservable()
            .replay(1)
            .refCount()

        val galleryItems = templates
            .map { it.map { GalleryItem(it.name, templatesUseCase.getTemplateUri(it).toString()) } }

        // Distinct categories in first-seen order, because toSet on a list keeps insertion order.
        val categories = templates
            .map { it.map { it.category }.toSet().toList() }

        // Each page index must be a valid position in the template list. The page stream starts at
        // 0 before any scroll.
        val currentIdxState = Observable.combineLatest(
            events
                .ofType<GalleryEvent.PageScrolled>()
                .map { it.page }
                .startWithItem(0),
            templates,
            categories
        ) { idx, templatesList, categoriesList ->
                val currentTemplate = templatesList[idx]

                // Offset of the page inside its category. Example: categories [free, free, pro,
                // pro] at page 3 give category pro, categoryIdx 1, selectedIdx 3 - 2 = 1 and
                // totalIndices 2.
                val currentIdx = idx - templatesList.indexOfFirst { it.category == currentTemplate.category }

                CurrentIdxState(
                    currentTemplate.category,
                    categoriesList.indexOf(currentTemplate.category),
                    currentIdx,
                    templatesList.filter { it.category == currentTemplate.category }.size
                )
            }
            .doOnNext {
                // Scrolls to the current category index whenever the page, the templates
                // or the categories change.
                sideEffects.scrollCategoriesTo(it.categoryIdx)
            }

        // On preview, takes the template at the latest scrolled page and passes the router its main
        // URI followed by its extra URIs, on the UI scheduler. Results are reduced to Unit.
        val previewAction = events
            .ofType<GalleryEvent.PreviewEvent>()
            .withLatestFrom(events
                .ofType<GalleryEvent.PageScrolled>()
                .map { it.page }
                .startWithItem(0), templates) { _, idx, templatesList ->
                templatesList[idx]
            }
            .observeOn(uiScheduler)
            .doOnNext {
                router.showPictures(listOf(templatesUseCase.getTemplateUri(it)) + templatesUseCase.getTemplateUris(it))
            }

            .map {  }.startWithItem(Unit)


        // On category selection, the first template index of that category goes to
        // scrollTemplatesTo, or -1 if no template matches. The initial 0 fires once before any
        // selection.
        val selectedTemplateIdx = Observable.combineLatest(
            events
                .ofType<GalleryEvent.SelectedCategoryEvent> ()
                .map { it.category },
            templates
        ) { s, t -> t.indexOfFirst { it.category == s }  }
            .startWithItem(0)
            .doOnNext {
                sideEffects.scrollTemplatesTo(it)
            }
            .map { Unit }

        // Every item is Unit, so distinctUntilChanged lets only the first one through. This stream
        // keeps both side-effect chains subscribed and gives withLatestFrom a value from the
        // start.
        val emit = Observable.merge(previewAction, selectedTemplateIdx).startWithItem(Unit).distinctUntilChanged()

        // On choose, pairs the template at the latest page with the latest billing map. Choose
        // events are dropped until billing info has emitted at least once.
        val saveTemplate = events
            .ofType<GalleryEvent.ChooseEvent>()
            .withLatestFrom(events
                .ofType<GalleryEvent.PageScrolled>()
                .map { it.page }
                .startWithItem(0),
                templates,
                billingPresenter.observeBillingInfo(),
                { _, idx, templatesList, templatesBilling ->
                    templatesList[idx] to templatesBilling
                }
            )
            .mapToActionStatus {
                // A template counts as bought only if the billing map has an entry under its price
                // key with isBought true. A missing entry means not bought.
                val bought = it.second[billingPresenter.getPrice(it.first.name)]?.isBought == true
                // A non-free template that is not yet bought starts a purchase. The free check
                // ignores case.
                if (!bought && !it.first.category.equals("free", true)) {
                    billingPresenter.purchase(it.first.name)

                } else {
                    // Otherwise a feed is created under args.futureName, the choice is logged and
                    // the preview is shown. The preview result is then dropped, so only completion
                    // matters.
                    feedRepository.createFeedFromTemplate(it.first, args.futureName)
                        .observeOn(uiScheduler)
                        .flatMap { feed ->
                            analyticsPresenter.trackNewTemplate(it.first, view::class.simpleName)
                            Single.just(feed)
                        }
                        .doOnSuccess(router::openCompletePreview)
                        .ignoreElement()
                }
            }

        // True for templates in the free category. For any other template, true only when the
        // billing entry for its price is bought.
        val buyAvailableState = Observable.combineLatest(
            events
                .ofType<GalleryEvent.PageScrolled>()
                .map { it.page }
                .startWithItem(0),
            templates,
            billingPresenter.observeBillingInfo()
        ) { idx, template, templateBilling ->
            val currentTemplate = template[idx]

            if (currentTemplate.category.equals("free", true)) {
                true
            } else {
                val currentPrice = billingPresenter.getPrice(currentTemplate.name)

                templateBilling[currentPrice]?.isBought == true
            }
        }


        // No state is emitted until all five sources have each emitted once; after that, a change
        // in any of them rebuilds the state. The selection flags hold one Boolean per template in
        // the category, for example totalIndices 2 and selectedIdx 1 give [false, true].
        val templatesState = Observable.combineLatest(
            galleryItems,
            categories,
            currentIdxState,
            buyAvailableState,
            saveTemplate
        ) { templates, categories, currentIdxState, currentItemIsBought, chooseActionStatus ->
            GalleryState(
                categories,
                currentIdxState.category,
                templates,
                (0 until currentIdxState.totalIndices).map { it == currentIdxState.selectedIdx },
                currentItemIsBought,
                chooseActionStatus
            )
        }


        // States pass only when emit has a latest value. This ties emit's subscription, and so its
        // side effects, to the returned stream.
        return templatesState.withLatestFrom(emit) { state, _ -> state }
    }

    /**
     * Position of the current page: its category, that category's index, the page's offset inside
     * it and the category's template count.
     */
    data class CurrentIdxState(
        val category: String,
        val categoryIdx: Int,
        val selectedIdx: Int,
        val totalIndices: Int
    )



}
