/*
 * When run, writes a fixed all-goods-consumed message to the log.
 */
package tortelin

import io.reactivex.rxjava3.functions.Action
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

class AllGoodsConsumedAction(private val handler: Consumer<SettingsAction.Consume>) : Action {
    override fun run() {
        Timber.d("All goods are consumed")
    }
}
