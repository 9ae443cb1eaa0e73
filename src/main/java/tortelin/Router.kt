/*
 * A router that registers its activity-result launchers when its activity is created
 * (RouterRegistrar calls onComplete once, before the activity starts).
 */
package tortelin

interface Router {
    fun onComplete()
}
