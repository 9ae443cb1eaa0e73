/*
 * When run, writes a fixed all-goods-consumed message to the log.
 */
package tortelin

import io.reactivex.rxjava3.functions.Action
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

class AllGoodsConsumedAction(private val handler: ConsumeHandler) : Action {
    override fun run() {
        Timber.d("All goods are consumed")
    }
}

/** The consumer that asked for the reset (Settings' Consume handler). */
typealias ConsumeHandler = Consumer<SettingsAction.Consume>

typealias BillingCompleteAction = AllGoodsConsumedAction
