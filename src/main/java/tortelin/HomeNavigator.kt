/*
 * Lists Home's navigation actions: the name dialog for a new or renamed feed, the delete
 * confirmation, a feed's complete preview, the Gallery for a new feed, settings, premium and market.
 */
package tortelin

interface HomeNavigator {
    fun openNameDialog(key: String)
    fun openSettings()
    fun confirmDelete(key: String)
    fun openRename(key: String, currentName: String)
    fun openPremium()
    fun openMarket()
    fun openCompletePreview(feedId: Long)
    fun openGallery(name: String)
}
