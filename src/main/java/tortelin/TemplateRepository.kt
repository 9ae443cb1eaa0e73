/*
 * Declares template operations: loading all templates as a Single, the asset path of one of a
 * template's images, and the URIs of its cover and post previews.
 */
package tortelin

import android.net.Uri
import com.drasaro.tortelin.domain.templates.model.Template
import io.reactivex.rxjava3.core.Single

interface TemplateRepository {
    fun loadTemplates(): Single<List<Template>>

    fun getImagePath(selectedTemplate: Template, imageName: String): String

    fun getTemplateUri(selectedTemplate: Template): Uri

    fun getTemplateUris(selectedTemplate: Template): List<Uri>
}
