/*
 * Parcelable market screen state that holds the templates and the status of the save and buy
 * actions.
 */
package tortelin

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MarketState(

        val items: List<TemplateForMarket>,
        val savingInDbActionStatus: ResultState,
        val buyTemplateActionStatus: ResultState
) : State {
    /**
     * Reports true while either action is still in progress.
     */
    override fun isLoading(): Boolean {
        return savingInDbActionStatus.inProgress || buyTemplateActionStatus.inProgress;
    }
}
