/*
 * Turns Home's actions into navigation destinations and leaves the navigation itself to
 * the given NavHandler.
 */
package tortelin

import com.drasaro.tortelin.R
import androidx.navigation.ActionOnlyNavDirections

class HomeRouter(
    private val router: NavHandler
) : NavHandler by router,
    HomeNavigator {

    /**
     * Renaming and opening both go to the same text action. Rename passes the current name and
     * open passes null.
     */
    override fun openRename(key: String, currentName: String) {
        navigate(EditTextAction(key, currentName))
    }

    override fun openSettings() {
        navigate(ActionOnlyNavDirections(R.id.toSettingsFragment))
    }

    override fun confirmDelete(key: String) {
        // Opens the delete confirmation dialog for the key, with the delete title, description and
        // both button texts. The two null arguments leave those slots empty.
        navigate(
            ToDialogDirections(
                key,
                R.string.home_dialog_delete_title,
                R.string.home_dialog_delete_description,
                null,
                null,
                positiveButton = R.string.home_dialog_delete_confirm,
                negativeButton = R.string.home_dialog_delete_cancel
            )
        )
    }

    override fun openGallery(name: String) {
        navigate(ToGalleryDirections(name))
    }

    override fun openCompletePreview(feedId: Long) {
        navigate(ToCompletePreviewDirections(feedId))
    }

    override fun openMarket() {
        navigate(ActionOnlyNavDirections(R.id.toMarketFragment))
    }

    override fun openPremium() {
        navigate(ActionOnlyNavDirections(R.id.toPremiumFragment))
    }

    override fun openNameDialog(key: String) {
        navigate(EditTextAction(key, null))
    }
}
