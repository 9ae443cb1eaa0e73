/*
 * Declares six no-argument hooks, one per outbound link of Settings; implementers supply every body.
 */
package tortelin

interface SettingsNavigator {
    fun openGuide()
    fun openInstagram()
    fun openPlayMarket()
    fun sendSupportEmail()
    fun openTermsOfUse()
    fun openPrivacyPolicy()
}
