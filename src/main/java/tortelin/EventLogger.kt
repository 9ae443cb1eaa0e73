/*
 * Logs every event it receives as one text line.
 */
package tortelin

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

object EventLogger : Consumer<Any> {

    override fun accept(data: Any) {
        Timber.d("New event: $data")
    }
}
