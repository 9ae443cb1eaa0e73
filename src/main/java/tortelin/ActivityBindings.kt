/*
 * The main activity's subcomponent: its navigation, dialog results and lifecycle holder, shared by
 * all its screens, and the screens' own subcomponents.
 */
package tortelin

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.drasaro.tortelin.R
import com.drasaro.tortelin.core.dialogs.actions.ActionsBottomSheetFragment
import com.drasaro.tortelin.core.dialogs.alert.AlertDialogFragment
import com.drasaro.tortelin.presentation.colorAndTexturesDialog.ColorAndTexturesDialogFragment
import com.drasaro.tortelin.presentation.colorPickerMenu.ColorPickerMenuFragment
import com.drasaro.tortelin.presentation.completePreview.CompletePreviewFragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.gallery.GalleryFragment
import com.drasaro.tortelin.presentation.home.HomeFragment
import com.drasaro.tortelin.presentation.inputName.InputNameDialogFragment
import com.drasaro.tortelin.presentation.market.MarketFragment
import com.drasaro.tortelin.presentation.main.MainActivity
import com.drasaro.tortelin.presentation.postEditor.PostEditorFragment
import com.drasaro.tortelin.presentation.postEditorMenu.PostEditorMenuFragment
import com.drasaro.tortelin.presentation.premium.PremiumFragment
import com.drasaro.tortelin.presentation.settings.SettingsFragment
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoSet
import dagger.multibindings.Multibinds
import javax.inject.Named
import javax.inject.Provider

/**
 * The MainActivity subcomponent is scoped to ActivityScope and installs ScreenBindings, so every
 * screen subcomponent is its child and sees the activity's navigation, routers and lifecycle
 * holder.
 */
@Module
abstract class ActivityBindings {
    @ActivityScope
    @ContributesAndroidInjector(modules = [MainActivityModule::class, ScreenBindings::class])
    abstract fun mainActivity(): MainActivity
}

/**
 * BillingModule and RoutersModule are installed in the activity subcomponent, so their bindings
 * are shared by all the activity's screens.
 */
@Module(includes = [BillingModule::class, RoutersModule::class])
object MainActivityModule {
    @Provides
    fun activity(activity: MainActivity): BaseActivity = activity

    /**
     * Unscoped, so the nav host is looked up on each request; the cast fails if R.id.navHost is
     * not in the layout yet.
     */
    @Provides
    fun navController(activity: BaseActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    /**
     * Takes a Provider rather than a NavController, so the lookup waits until navigation is first
     * used; BaseActivity injects before super.onCreate has set the layout.
     */
    @Provides
    @ActivityScope
    fun navHandler(activity: BaseActivity, navController: Provider<NavController>): NavHandler =
        AppNavigator(activity, navController)

    /**
     * One router per activity, so a dialog's result reaches whichever screen of the same activity
     * reads it.
     */
    @Provides
    @ActivityScope
    fun resultRouter(): ResultRouter = KeyedResultRouter()

    /**
     * The name keeps this activity holder apart from the unnamed per-fragment holder of
     * ScreenModule; BaseActivity injects this one by the same name.
     */
    @Provides
    @ActivityScope
    @Named(ACTIVITY_SCOPE)
    fun activityLifecycleHolder(activity: BaseActivity): LifecycleHolder = LifecycleHolder(activity.lifecycle)
}

/**
 * Each entry makes a FragmentScope subcomponent from ScreenModule plus the screen's own module,
 * which must bind the concrete fragment as Fragment for ScreenModule's lifecycleHolder.
 */
@Module
abstract class ScreenBindings {
    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, HomeModule::class])
    abstract fun homeFragment(): HomeFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, AlertDialogModule::class])
    abstract fun alertDialogFragment(): AlertDialogFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, InputNameModule::class])
    abstract fun inputNameDialogFragment(): InputNameDialogFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, GalleryModule::class])
    abstract fun galleryFragment(): GalleryFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, MarketModule::class])
    abstract fun marketFragment(): MarketFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, PremiumModule::class])
    abstract fun premiumFragment(): PremiumFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, SettingsModule::class])
    abstract fun settingsFragment(): SettingsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, CompletePreviewModule::class])
    abstract fun completePreviewFragment(): CompletePreviewFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, ColorPickerModule::class])
    abstract fun colorPickerMenuFragment(): ColorPickerMenuFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, ColorAndTexturesModule::class])
    abstract fun colorAndTexturesDialogFragment(): ColorAndTexturesDialogFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, PostEditorModule::class])
    abstract fun postEditorFragment(): PostEditorFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, ActionsModule::class])
    abstract fun actionsBottomSheetFragment(): ActionsBottomSheetFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScreenModule::class, PostEditorMenuModule::class])
    abstract fun postEditorMenuFragment(): PostEditorMenuFragment
}

/** What every screen has: its lifecycle holder, and the set of parts made with it. */
@Module
abstract class ScreenModule {
    /**
     * Declares the set so that a screen with no contributions, such as the alert dialog, still
     * gets an empty Set instead of a missing binding.
     */
    @Multibinds
    abstract fun screenParts(): Set<Any>

    companion object {
        // One holder per fragment subcomponent, so everything made in the same screen shares the
        // fragment's lifecycle.
        @Provides
        @FragmentScope
        fun lifecycleHolder(fragment: Fragment): LifecycleHolder = LifecycleHolder(fragment.lifecycle)
    }
}

/** The part of type T held by the nearest enclosing screen (a child screen finds its host's presenter). */
inline fun <reified T> Fragment.enclosingScreenPart(): T =
    generateSequence(requireParentFragment()) { it.parentFragment }
        .filterIsInstance<BaseFragment>()
        .firstNotNullOf { it.screenParts.filterIsInstance<T>().singleOrNull() }

@Module
object HomeModule {
    /**
     * Supplies the Fragment that ScreenModule's lifecycleHolder is built from.
     */
    @Provides
    fun fragment(fragment: HomeFragment): Fragment = fragment

    /**
     * Goes into the screen's parts set typed as Any; a child fragment finds it there with
     * enclosingScreenPart, which only matches when exactly one part has the asked type.
     */
    @Provides
    @IntoSet
    fun presenter(
        fragment: HomeFragment,
        lifecycleHolder: LifecycleHolder,
        navHandler: NavHandler,
        feedRepository: FeedRepository,
        resultRouter: ResultRouter
    ): Any = HomePresenter(fragment, lifecycleHolder, HomeRouter(navHandler), feedRepository, resultRouter)

    /**
     * Unscoped; the item adapter is given the fragment itself.
     */
    @Provides
    fun feedAdapter(fragment: HomeFragment) = FeedAdapter(FeedItemAdapter(fragment))
}
