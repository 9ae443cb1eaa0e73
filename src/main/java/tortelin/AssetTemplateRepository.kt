/*
 * The template repository: reads every bundled template from assets/templates/<folder>/template.json
 * with the app's Moshi, once, and tells where a template's pictures lie. A template's folder is its
 * name in lower case with spaces as underscores ("Dark Wood" -> dark_wood); the folder holds the
 * cover preview.png, one preview_<i>.png per post and the overlay and element images.
 */
package tortelin

import android.content.res.AssetManager
import android.net.Uri
import com.drasaro.tortelin.App
import com.drasaro.tortelin.domain.templates.model.Template
import com.squareup.moshi.Moshi
import okio.buffer
import okio.source
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

private const val TEMPLATES_PATH = "templates"
private const val TEMPLATE_FILE = "template.json"

class AssetTemplateRepository(
    private val app: App,
    moshi: Moshi,
    private val ioScheduler: Scheduler
) : TemplateRepository {

    private val adapter = moshi.adapter(Template::class.java)

    private val templates = Single.fromCallable {
        val folders = app.assets.listNames(TEMPLATES_PATH) ?: error("no templates stored")
        folders
            .filter { app.assets.list("$TEMPLATES_PATH/$it")?.contains(TEMPLATE_FILE) == true }
            .map { folder ->
                app.assets.open("$TEMPLATES_PATH/$folder/$TEMPLATE_FILE").source().buffer().use {
                    requireNotNull(adapter.fromJson(it)) { "empty template in $folder" }
                }
            }
    }.cache().subscribeOn(ioScheduler)

    override fun loadTemplates(): Single<List<Template>> = templates

    override fun getImagePath(selectedTemplate: Template, imageName: String): String =
        "${folderOf(selectedTemplate)}/$imageName"

    override fun getTemplateUri(selectedTemplate: Template): Uri =
        assetUri("${folderOf(selectedTemplate)}/preview.png")

    override fun getTemplateUris(selectedTemplate: Template): List<Uri> =
        selectedTemplate.posts.indices.map { assetUri("${folderOf(selectedTemplate)}/preview_$it.png") }

    private fun folderOf(template: Template) =
        "$TEMPLATES_PATH/${template.name.lowercase().replace(' ', '_')}"

    private fun assetUri(path: String) = Uri.parse("file:///android_asset/$path")
}

/** The names right below path. Some asset managers list whole paths below it: keep the first segment. */
fun AssetManager.listNames(path: String): List<String>? = list(path)?.map { it.substringBefore('/') }?.distinct()
