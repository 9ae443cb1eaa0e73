/*
 * Builds the color picker's screen state from dialog visibility, the item list for the current tab
 * and the current selection. The tab index, the texture list and the selected color combine into
 * the list for that tab. Picks are checked against premium and texture ownership, then either
 * applied through the menu contract or sent to the paywall. The pick-your-own cell opens the
 * own-colour dialog or the paywall, and a raw color pick scrolls the list back to the start.
 * These side-effect streams only run because the state stream subscribes to them through
 * withLatestFrom.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class ColorPickerPresenter(
    view: StateStore<ColorPickerEvent, ColorPickerContext>,
    lifecycleHolder: LifecycleHolder,
    private val router: VisibilityListener,
    private val texturesUseCase: ItemListSource,
    private val billingPresenter: TemplateBillingRepository,
    private val colorPickerMenuContract: Provider<ColorPickerMenuContract>,
    private val sideEffects: IndexListener,
    private val uiScheduler: Scheduler,
) : BasePresenter<ColorPickerEvent, ColorPickerContext>(view, lifecycleHolder) {

    /**
     * Passes the colour picked in the own-colour dialog (ColorPickerRouter) on as a ColorPicked
     * event.
     */
    val colorListener = object : IndexCallback {
        override fun onPageChanged(color: Int) {
            emit(ColorPickerEvent.ColorPicked(color))
        }
    }

    override fun bindIntents(events: Observable<ColorPickerEvent>): Observable<ColorPickerContext> {
        // replay(1).refCount() shares one upstream subscription among the several consumers below
        // and gives each late subscriber the last value; distinctUntilChanged drops repeats.
        val displaySettings = colorPickerMenuContract.get().displaySettings().distinctUntilChanged().replay(1).refCount()
        val currentColor =
            colorPickerMenuContract.get().colorStream.distinctUntilChanged().replay(1).refCount()

        val selectedTab = events.ofType(ColorPickerEvent.TabSelected::class.java)
            .map { it.idx }
            .startWithItem(0)
            .distinctUntilChanged()
        // Emits nothing until all three sources have emitted once, then re-emits on any change.
        val tabItems = Observable.combineLatest(
            selectedTab,
            texturesUseCase.observeItems().toObservable().distinctUntilChanged(),
            currentColor
        ) { tab: Int, textures: List<TextureImage>, showColors: ColorOrTexture ->
            when (tab) {
                0 -> ThemePalettes.colorPalette.map { ColorOrTexture.ColorFill(it, false) }
                1 -> {
                    // The first cell on tab 1 is the current custom color if one is selected,
                    // otherwise CustomColor(-1).
                    val selectedColor = if (showColors is ColorOrTexture.CustomColor) {
                        showColors
                    } else {
                        ColorOrTexture.CustomColor(-1)
                    }
                    listOf<ColorOrTexture>(selectedColor) + ThemePalettes.accentPalette.map {
                        ColorOrTexture.ColorFill(
                            it,
                            true,
                        )
                    }
                }
                // Tab 2 lists textures; any other index gives an empty list.
                2 -> {
                    textures.map { ColorOrTexture.TextureFill(it) }
                }
                else -> emptyList()
            }
        }

        // withLatestFrom drops an OwnColorClicked event that arrives before the premium flag has
        // emitted once.
        val ownColorClicks = events.ofType(ColorPickerEvent.OwnColorClicked::class.java)
            .withLatestFrom(billingPresenter.observeHasPremium()) { _: ColorPickerEvent.OwnColorClicked, hasPremium: Boolean ->
                hasPremium
            }.doOnNext { hasPremium ->
                if (hasPremium) {
                    router.openOwnColorDialog()
                } else {
                    router.openPaywall()
                }
            }.map { Unit }

        val update =
            Observable.merge(
                events.ofType(ColorPickerEvent.ColorOrTexturePicked::class.java).map { it.colorOrTexture },
                events.ofType(ColorPickerEvent.ColorPicked::class.java)
                    .map { ColorOrTexture.CustomColor(it.color) }
            ).withLatestFrom(
                billingPresenter.observeHasPremium(),
                billingPresenter.observeHasTextures()
            ) { selectedColor: ColorOrTexture, hasPremium: Boolean, hasTextures: Boolean ->
                // A locked choice leads to the paywall instead of being applied
                val needsPurchase = when (selectedColor) {
                    is ColorOrTexture.ColorFill -> selectedColor.accentColor && !hasPremium
                    is ColorOrTexture.CustomColor -> !hasPremium
                    is ColorOrTexture.TextureFill -> !hasTextures
                }
                // For example, a ColorFill marked premium while hasPremium is false opens the
                // paywall, a free ColorFill is always applied, and any CustomColor needs premium.
                if (needsPurchase) {
                    router.openPaywall()
                } else {
                    colorPickerMenuContract.get().onColorSelected(selectedColor)
                }
                Unit
            }.map { Unit }

        // Each ColorPicked, once a selected color has been seen, waits 200 ms and then scrolls the
        // list to position 0 on the UI scheduler.
        val deselect = events
            .ofType(ColorPickerEvent.ColorPicked::class.java)
            .withLatestFrom(
                currentColor
            ) { _: ColorPickerEvent.ColorPicked, _: ColorOrTexture ->
                Unit
            }
            .delay(200, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .doOnNext {
                sideEffects.scrollToPosition(0)
            }

        // startWith(Unit) gives withLatestFrom a value at once, so state is never held back;
        // distinctUntilChanged then drops every later Unit, as this stream only keeps the side
        // effects subscribed.
        val ignore = Observable
            .merge(ownColorClicks, update, deselect)
            .startWithItem(Unit)
            .distinctUntilChanged()

        // Each change of visibility, list or selection yields a new ColorPickerContext, paired
        // with the latest side-effect value, which is ignored.
        return Observable.combineLatest(
            displaySettings.map { it.texturesEnabled },
            tabItems,
            currentColor,
        ) { isVisible: Boolean, textures: List<ColorOrTexture>, showColors: ColorOrTexture ->
            ColorPickerContext(isVisible, textures, showColors)
        }.withLatestFrom(ignore) { s, _ -> s }
    }

}

/** Whether the premium colours are bought (premium_colors owned: PremiumPurchaseRepository's names are swapped). */
fun TemplateBillingRepository.observeHasPremium(): Observable<Boolean> = observeReady()

/** Whether the textures are bought (the owned flag of premium_textures). */
fun TemplateBillingRepository.observeHasTextures(): Observable<Boolean> = observeConnected()

/** The picker's router: show() opens the own-colour dialog. */
fun VisibilityListener.openOwnColorDialog() = show()

/** The picker's router: hide() leaves the picker for the colours-and-textures paywall. */
fun VisibilityListener.openPaywall() = hide()

fun IndexListener.scrollToPosition(index: Int) = onIndexChanged(index)
