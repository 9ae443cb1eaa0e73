/*
 * For each template in a received list, resolves its image Uri through the app's templates use
 * case and starts a Bitmap load request for that Uri.
 */
package tortelin

import android.net.Uri

import com.bumptech.glide.Glide
import com.drasaro.tortelin.App
import com.drasaro.tortelin.domain.templates.model.Template
import io.reactivex.rxjava3.functions.Consumer

class TemplateThumbnailPreloader(val app: App) : Consumer<List<Template>> {


    override fun accept(t: List<Template>) {

        // Each template gets its own request, and an empty list starts none.
        t.forEach { template ->
            val path: Uri = app.templatesUseCase.getTemplateUri(template)

            // Preload each template image as a bitmap.
            Glide.with(app).asBitmap().load(path).preload()
        }

    }
}
