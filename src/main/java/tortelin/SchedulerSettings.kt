/*
 * Reads the kotlinx.coroutines.scheduler system property once, when the object initializes, into a
 * flag.
 */
package tortelin

object SchedulerSettings {
    @JvmField
    val schedulerOn: Boolean

    init {
        when (val value = getSystemProperty("kotlinx.coroutines.scheduler")) {
            // An absent or empty property counts as on. Any value other than on or off makes
            // initialization fail.
            null, "", "on" -> schedulerOn = true
            "off" -> schedulerOn = false
            else -> throw IllegalStateException("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$value'")
        }
    }
}
