/*
 * The Market's navigation: the name dialog for a bought template's new feed, and a feed's complete
 * preview.
 */
package tortelin

interface MarketNavigator {
  fun openNameDialog(key: String)
  fun openCompletePreview(feedId: Long)
}
