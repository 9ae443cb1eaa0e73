/*
 * No-argument callback reporting a click on this preview as FeedClicked to the fragment.
 */
package tortelin

import com.drasaro.tortelin.presentation.home.HomeFragment

class OpenFeedAction(val preview: FeedPreview, val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.emitEvent(HomeIntent.FeedClicked(preview.id))
    }
}
