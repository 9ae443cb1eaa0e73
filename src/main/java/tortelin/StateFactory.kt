/*
 * The five-argument state combine CombinerFiveArgs forwards to. The app has no such combine, so
 * combine throws; nothing calls it.
 */
package tortelin

object StateFactory {
    fun combine(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?): Any =
        throw UnsupportedOperationException("StateFactory has no combine")
}
