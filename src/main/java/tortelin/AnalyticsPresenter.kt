/*
 * The analytics events the screens report: a screen view, a feed made from a template, a purchase
 * error and a purchase.
 */
package tortelin

import com.drasaro.tortelin.domain.templates.model.Template

interface AnalyticsPresenter {

    fun trackScreenView(screenClass: ScreenClass<*>)

    fun trackNewTemplate(template: Template, screenName: String?)

    fun trackPurchaseError(sku: String, description: String?)

    fun trackPurchase(sku: String)
}
