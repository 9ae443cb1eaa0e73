/*
 * Contract for template-screen actions: run a block, apply a template to a named post, rename,
 * show messages.
 */
package tortelin

import com.drasaro.tortelin.domain.templates.model.Template

interface TemplateActions {

    fun runBlock(screenClass: ScreenClass<*>)

    fun applyTemplate(template: Template, screenName: String?)

    fun rename(sku: String, description: String?)

    fun showMessage(sku: String)
}
