/*
 * Settings states are member-free singletons implementing Marker2, so a when over SettingsState
 * can be exhaustive without an else branch.
 */
package tortelin

sealed class SettingsState : Marker2 {
    object InitialState : SettingsState()
    object LoadingState  : SettingsState()
    object SuccessState : SettingsState()
    object ErrorState : SettingsState()
    object EmptyState : SettingsState()
    object CancelledState : SettingsState()
    object RetryState : SettingsState()
}
