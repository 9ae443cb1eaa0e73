/*
 * Maps template actions to analytics events. Each event is sent through Analytics.track as an
 * event key plus named parameter pairs.
 */
package tortelin

import com.drasaro.tortelin.domain.templates.model.Template

class AnalyticsPresenterImpl(
    private val analytics: Analytics
) : AnalyticsPresenter {


    override fun trackNewTemplate(template: Template, screenName: String?) {
        analytics.track(
            "tortelin.new_template",
            Pair("tortelin.template_name", template.name),
            Pair("screen_name", screenName)
        )
    }

    /**
     * Sends the purchase_error event with the sku as its value and the description, which may be
     * null, as its message.
     */
    override fun trackPurchaseError(sku: String, description: String?) {
        analytics.track(
            "tortelin.purchase_error",
            Pair("value", sku),
            Pair("tortelin.err_message", description)
        )
    }

    override fun trackPurchase(sku: String) {
        analytics.track("purchase", Pair("value", sku))
    }

    override fun trackScreenView(screenClass: ScreenClass<*>) {
        // The cast throws ClassCastException for any ScreenClass that is not also a ScreenInfo.
        // The event carries the screen name and class name.
        val screenInfo = screenClass as ScreenInfo
        analytics.track(
            "screen_view",
            Pair("screen_name", screenInfo.screenName()),
            Pair("screen_class", screenInfo.className())
        )
    }
}
