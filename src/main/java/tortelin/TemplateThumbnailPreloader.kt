/*
 * For each template in a received list, resolves its image Uri through the app's templates use
 * case and starts a Bitmap load request for that Uri.
 */
package tortelin

import android.graphics.Bitmap
import android.net.Uri

import com.drasaro.tortelin.App
import com.drasaro.tortelin.domain.templates.model.Template

class TemplateThumbnailPreloader(val app: App) : m32<List<Template>> {


    override fun c(t: List<Template>) {

        // Each template gets its own request, and an empty list starts none.
        t.forEach { template ->
            val path: Uri = app.templatesUseCase.getTemplateUri(template)

            // Preload each template image as a bitmap.
            val requestManager = ol.d(app)
            val request = tl(requestManager.m, requestManager, Bitmap::class.java, requestManager.n)
                .a(ul.w)
                .x(path)
            request.v(su(request.N, Int.MIN_VALUE, Int.MIN_VALUE), null, request, hv.a)
        }

    }
}
