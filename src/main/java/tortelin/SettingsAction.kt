/*
 * Settings actions are member-free singletons implementing Event, so a when over SettingsAction
 * can be exhaustive without an else branch.
 */
package tortelin

sealed class SettingsAction : Event, ViewEvent {
    object Consume : SettingsAction()
    object PrivacyPolicy  : SettingsAction()
    object Terms : SettingsAction()
    object Support : SettingsAction()
    object Tutorial : SettingsAction()
    object FollowUs : SettingsAction()
    object Review : SettingsAction()
}
