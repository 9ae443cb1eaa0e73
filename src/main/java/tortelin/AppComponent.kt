/*
 * The app's Dagger graph: app-wide bindings, the main activity's subcomponent and, inside it, one
 * subcomponent per screen.
 */
package tortelin

import com.drasaro.tortelin.App
import com.drasaro.tortelin.repository.AppDatabase
import com.squareup.moshi.Moshi
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.android.support.AndroidSupportInjectionModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Scheduler

/**
 * Singleton scope: each binding below marked Singleton is made once for the whole app.
 * AndroidSupportInjectionModule supplies the injector maps that the ContributesAndroidInjector
 * entries fill.
 */
@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        TemplatesModule::class,
        PreviewModule::class,
        ActivityBindings::class
    ]
)
interface AppComponent {
    fun inject(app: App)

    @Component.Factory
    interface Factory {
        // App is bound as an instance, so every provider below can take it as a parameter.
        fun create(@BindsInstance app: App): AppComponent
    }
}

@Module
object AppModule {

    /** The main thread: screens render on it. */
    @Provides
    fun uiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * One database for the app, shared by the feed repository and the preview renderer.
     */
    @Provides
    @Singleton
    fun database(app: App): AppDatabase = AppDatabase.create(app)

    @Provides
    @Singleton
    fun templatesUseCase(app: App, moshi: Moshi): TemplateRepository =
        AssetTemplateRepository(app, moshi, Schedulers.io())

    @Provides
    @Singleton
    fun feedRepository(
        app: App,
        database: AppDatabase,
        templatesUseCase: TemplateRepository,
        fileUriProvider: FileUriProvider
    ): FeedRepository = FeedRepositoryImpl(app, database, templatesUseCase, fileUriProvider, Schedulers.io())

    @Provides
    @Singleton
    fun fileUriProvider(app: App, database: AppDatabase, renderer: ThumbnailRenderer): FileUriProvider =
        FeedPreviewRenderer(app, database, renderer)

    @Provides
    @Singleton
    fun renderer(app: App, fontsUseCase: FontsUseCase): ThumbnailRenderer = PostThumbnailRenderer(app, fontsUseCase)

    @Provides
    @Singleton
    fun fontsUseCase(app: App): FontsUseCase = FontRepository(app)

    /**
     * Screen views and purchases go through LogAnalytics as the Analytics sink.
     */
    @Provides
    @Singleton
    fun analytics(): AnalyticsPresenter = AnalyticsPresenterImpl(LogAnalytics())
}
