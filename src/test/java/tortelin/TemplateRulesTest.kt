/*
 * Checks how a template name maps to its product id and how templates sort by category.
 */
package tortelin

import com.drasaro.tortelin.AppDriver
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.domain.templates.model.Template
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplateRulesTest {
    @get:Rule val app = AppDriver()

    @Test
    fun templateNamesMatchTheirProductIds() {
        val activity = app.activity
        // getPrice returns the product id under the app's package, with the words lowercased and
        // joined by underscores, or null for Minimal Light.
        val billing = PremiumPurchaseRepository(BillingRepository(activity, LifecycleHolder(activity.lifecycle)), AnalyticsPresenterImpl(LogAnalytics()))
        assertEquals("com.drasaro.tortelin.dark_wood", billing.getPrice("Dark Wood"))
        assertEquals("com.drasaro.tortelin.nine_to_five", billing.getPrice("Nine to Five"))
        assertNull(billing.getPrice("Minimal Light"))
    }

    @Test
    fun freeCategoryComesFirst() {
        fun t(name: String, category: String) = Template(emptyList(), "#000000", name, "", category)
        val templates = listOf(t("a", "Premium"), t("b", "Free"), t("c", "Autumn"), t("d", "Free"), t("e", "Premium"))
        // Free templates come first, then Autumn ahead of both Premium templates.
        assertEquals(listOf("b", "d", "c", "a", "e"), templates.sortedWith(TemplateCategoryComparator).map { it.name })
        // Equal categories compare as 0, and sortedWith is stable, so b stays before d and a
        // before e.
        assertEquals(0, TemplateCategoryComparator.compare(templates[1], templates[3]))
    }
}
