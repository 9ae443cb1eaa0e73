/*
 * Dagger scopes: one instance per activity, or per screen.
 */
package tortelin

import javax.inject.Scope

const val ACTIVITY_SCOPE = "activity"

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
