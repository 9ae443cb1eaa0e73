/*
 * Produces MarketState for a template market from TemplateEvent input. Loaded templates are joined
 * with billing info and filtered by search text. Buy clicks either start a purchase or, for bought
 * templates, go to the router, and a later name choice creates a feed from the clicked template. A
 * NameInputHandler is kept registered under the same "input_dialog_key" that the router receives.
 */
package tortelin

import androidx.lifecycle.Lifecycle
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.SimpleLifecycle
import com.drasaro.tortelin.domain.templates.model.Template
import io.reactivex.rxjava3.functions.BiFunction
import tortelin.TemplateBillingRepository.TemplateBillingInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

class MarketPresenter(view: StateStore<TemplateEvent, MarketState>,
                    lifecycleHolder: LifecycleHolder,
                    activityLifecycleHolder: LifecycleHolder,
                    private val uiScheduler: Scheduler,
                    private val router: MarketNavigator,
                    private val resultRouter: ResultRouter,
                    private val billingPresenter: TemplateBillingRepository,
                    val analyticsPresenter: AnalyticsPresenter,
                    private val templatesUseCase: TemplateRepository,
                    private val feedRepository: FeedRepository) : BasePresenter<TemplateEvent, MarketState>(view, lifecycleHolder) {

    init {
        // Registers now if the activity has already reached CREATED, and the callback below
        // registers again on each later create, so a re-created activity also gets a handler for
        // the key.
        if (activityLifecycleHolder.currentState >= Lifecycle.State.CREATED) {
            resultRouter.registerResultHandler("input_dialog_key", NameInputHandler(this))
        }
        activityLifecycleHolder.addLifecycle(SimpleLifecycle(
            onCreateCallback = {
                resultRouter.registerResultHandler("input_dialog_key", NameInputHandler(this))
            }
        ))
    }

    override fun bindIntents(events: Observable<TemplateEvent>): Observable<MarketState> {
        val templatesSingle = templatesUseCase.loadTemplates().toObservable()

        //transform Template to TemplateForMarket
        val templatesWithBilling = Observable.combineLatest(templatesSingle, billingPresenter.observeBillingInfo(), BiFunction { templates: List<Template>, templatesWithBilling: Map<String, TemplateBillingInfo> ->
            templates.mapNotNull { template ->
                if (template.category.startsWith("free", ignoreCase = true)) {
                    // Templates whose category starts with "free" in any letter case, such as
                    // "FreeBasic", are left out of the market list.
                    null
                } else {
                    // The billing map is keyed by the product id from getPrice, not by the
                    // template name; with no entry under that id the let gives null and mapNotNull
                    // drops the template.
                    val productId = billingPresenter.getPrice(template.name)
                    templatesWithBilling[productId]?.let { billingInfo ->
                        TemplateForMarket(
                            template.name, template.description, templatesUseCase.getTemplateUri(template).toString(), billingInfo.price, billingInfo.isBought
                        )
                    }
                }
            }
        })

        val searchQueries = events
            .ofType(TemplateEvent.SearchQuery::class.java)
            .map { (query) -> query }

        // A blank or whitespace-only query keeps the whole list; otherwise names that contain the
        // query, ignoring case, stay, so "sun" keeps "Sunset".
        val filteredTemplates = Observable.merge(templatesWithBilling, searchQueries.withLatestFrom(templatesWithBilling, BiFunction { query:String, templatesList:List<TemplateForMarket> ->
            if (query.isBlank()) templatesList
            else templatesList.filter { (name, _, _, _, _) ->
                name.contains(query, ignoreCase = true)
            }
        }))

        // Pairs a BuyClicked template name with a NewTemplateNameSelected name and looks the
        // template up in the loaded list; a name missing from that list throws.
        val newTemplateNameSelected = events.ofType(TemplateEvent.NewTemplateNameSelected::class.java).withLatestFrom(templatesSingle,
            events.ofType(TemplateEvent.BuyClicked::class.java)
        ) { (name): TemplateEvent.NewTemplateNameSelected, templates: List<Template>, (templateName):
            TemplateEvent.BuyClicked ->
            val selectedTemplate = templates.firstOrNull { it.name == templateName } ?: error("must not happen, there must be a template with such name")
            Pair(selectedTemplate, name)
        }.mapToActionStatus { (selectedTemplate, name) ->
            feedRepository.createFeedFromTemplate(selectedTemplate, name)
                .let { completable -> completable.observeOn(uiScheduler) }
                .doOnSuccess(TemplateSaveConsumer(this, selectedTemplate))
                .doOnSuccess(InvokingConsumer(ShowPreviewFunction(router)))
                .let { completable -> completable.ignoreElement() }
        }

        val buyTemplate = events
            .ofType(TemplateEvent.BuyClicked::class.java)
            .mapToActionStatus { (templateName, purchased) ->
                when {
                    // Bought templates skip billing, send the router the dialog key and return an
                    // already completed Completable; all others go to billingPresenter.purchase.
                    purchased -> {
                        router.openNameDialog("input_dialog_key")
                        Completable.complete()
                    }

                    else -> billingPresenter.purchase(templateName)
                }
            }

        return Observable.combineLatest(filteredTemplates, newTemplateNameSelected, buyTemplate) { templates, feed, templateInstalled ->
            MarketState(templates, feed, templateInstalled)
        }
    }
}
