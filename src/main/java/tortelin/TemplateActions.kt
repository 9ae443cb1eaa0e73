/*
 * Contract for template-screen actions: run a block, apply a template to a named post, rename,
 * show messages.
 */
package tortelin

import com.drasaro.tortelin.domain.templates.model.Template

interface TemplateActions {

    fun runBlock(block: ScreenClass<out Any>)

    fun applyTemplate(selectedTemplate: Template, postName: String)

    fun rename(oldName: String, newName: String)

    fun showMessage(msg: String)
}
