/*
 * App-wide services of the Complete preview and the colour picker: the bundled textures and the
 * saver of pictures to the device's gallery.
 */
package tortelin

import com.drasaro.tortelin.App
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Singleton

@Module
object PreviewModule {
    @Provides
    @Singleton
    fun textures(app: App): TextureRepository = TextureRepository(app, Schedulers.io())

    @Provides
    @Singleton
    fun saveToGallery(app: App): SaveToGalleryUseCase = BitmapImageSaver(app, Schedulers.io())
}
