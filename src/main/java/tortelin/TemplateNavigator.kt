/*
 * Lists the navigation actions of the template screens: opening, renaming, deleting and creating
 * templates, plus settings, premium, market and single elements.
 */
package tortelin

interface TemplateNavigator {
    fun openTemplate(key: String)
    fun openSettings()
    fun confirmDelete(key: String)
    fun openRename(key: String, currentName: String)
    fun openPremium()
    fun openMarket()
    fun openElement(elementId: Long)
    fun openNewTemplate(name: String)
}
