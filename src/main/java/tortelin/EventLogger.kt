/*
 * Logs every event it receives as one text line.
 */
package tortelin

import timber.log.Timber

object EventLogger : Consumer<Any> {

    override fun accept(data: Any) {
        Timber.d("New event: $data")
    }
}
