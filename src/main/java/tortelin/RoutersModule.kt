/*
 * The main activity's routers that register activity-result launchers (RouterRegistrar registers
 * them once, when the activity is created) and its message line for the screens.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.main.MainActivity
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named

@Module
object RoutersModule {
    @Provides
    @ActivityScope
    fun permissionsRouter(activity: BaseActivity): PermissionsRouterImpl = PermissionsRouterImpl(activity)

    @Provides
    fun permissionsHandler(router: PermissionsRouterImpl): PermissionsHandler = router

    @Provides
    @IntoSet
    fun permissionsRegistration(router: PermissionsRouterImpl): Router = router

    /** The post editor's picture picker and cropper (an image slot's picture). */
    @Provides
    @ActivityScope
    fun contentPicker(activity: BaseActivity): ContentPickerRouter = ContentPickerRouter(activity)

    @Provides
    @IntoSet
    fun contentPickerRegistration(router: ContentPickerRouter): Router = router

    @Provides
    @ActivityScope
    fun cropImageRouter(activity: BaseActivity): CropImageRouter = CropImageRouter(activity)

    @Provides
    @IntoSet
    fun cropImageRegistration(router: CropImageRouter): Router = router

    @Provides
    @ActivityScope
    fun registrar(
        @Named(ACTIVITY_SCOPE) lifecycleHolder: LifecycleHolder,
        routers: Set<@JvmSuppressWildcards Router>
    ): RouterRegistrar = RouterRegistrar(lifecycleHolder, routers)

    /** Messages go to the snackbar of the screen shown (MainActivity.onResult). */
    @Provides
    fun errorHandler(activity: MainActivity): ErrorHandler = ErrorHandler(activity::onResult)
}
