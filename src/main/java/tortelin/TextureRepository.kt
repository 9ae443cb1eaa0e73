/*
 * Lists the bundled texture assets once and exposes them as a Single of TextureImage entries. Each
 * entry pairs the name with an android_asset URL for its preview image and a relative asset path.
 */
package tortelin

import com.drasaro.tortelin.App
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

private const val TEXTURE_BASE_PATH = "templates/textures"

class TextureRepository(
        private val app: App,
        private val ioScheduler: Scheduler
) : ItemListSource {

    /**
     * cache() runs the listing on the IO scheduler at most once, and later subscribers replay the
     * same list or error.
     */
    private val textures = Single.fromCallable {
        val textures = app.assets.listNames(TEXTURE_BASE_PATH) ?: error("no textures stored")
        textures
                .filterNot { it == "Popup" || it == "Preview" }
                .map {
                    TextureImage(
                            it,
                            "file:///android_asset/$TEXTURE_BASE_PATH/Preview/$it",
                            "$TEXTURE_BASE_PATH/$it"
                    )
                }
    }.cache().subscribeOn(ioScheduler)

    override fun observeItems(): Single<List<TextureImage>> = textures
}
