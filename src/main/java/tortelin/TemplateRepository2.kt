/*
 * Declares template operations: loading all templates as a Single, and building share text and
 * one or several URIs for a selected template.
 */
package tortelin

import android.net.Uri
import com.drasaro.tortelin.domain.templates.model.Template
import io.reactivex.rxjava3.core.Single

interface TemplateRepository2 {
    fun loadTemplates(): Single<List<Template>>

    fun buildShareText(selectedTemplate: Template, text: String): String

    fun getTemplateUri(selectedTemplate: Template): Uri

    fun getTemplateUris(selectedTemplate: Template): List<Uri>
}

typealias TemplatesUseCase = TemplateRepository2
