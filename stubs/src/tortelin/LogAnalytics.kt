/*
 * Stand-in for the analytics service, which can't be had here: writes each event and its
 * parameters to the log instead of sending them.
 */
package tortelin

import timber.log.Timber

class LogAnalytics : Analytics {
    override fun track(event: String, vararg params: Pair<String, Any?>) {
        Timber.tag("Analytics").i("%s %s", event, params.joinToString { "${it.first}=${it.second}" })
    }
}
