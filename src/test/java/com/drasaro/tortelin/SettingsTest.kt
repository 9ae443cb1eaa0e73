/*
 * Checks which intent each settings button starts. The tests fake installed apps in Robolectric's
 * package manager and read the next started activity after each tap. They cover every app present,
 * only a plain browser, and nothing installed, plus the hidden button that consumes test-store
 * purchases.
 */
package com.drasaro.tortelin

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.android.billingclient.api.TestStore
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import androidx.navigation.ActionOnlyNavDirections

/** Settings' buttons, each with the app that answers its link installed or not. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val app = AppDriver()
    private val context = RuntimeEnvironment.getApplication()
    private val packages = shadowOf(context.packageManager)

    /**
     * Empties the test store after each test so a purchase bought in one test is not seen by the
     * next.
     */
    @After
    fun reset() = TestStore.reset()

    private fun install(pkg: String, action: String, scheme: String) {
        val activity = ComponentName(pkg, "$pkg.Main")
        packages.addActivityIfNotPresent(activity)
        packages.addIntentFilterForActivity(activity, IntentFilter(action).apply {
            // Implicit intents sent through startActivity carry CATEGORY_DEFAULT, so a filter
            // without it would not match them.
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    private fun installBrowserWithTabs() {
        install(BROWSER, Intent.ACTION_VIEW, "https")
        val service = ComponentName(BROWSER, "$BROWSER.Tabs")
        packages.addServiceIfNotPresent(service)
        // A service that answers this action is how a browser package is found to support Custom
        // Tabs.
        packages.addIntentFilterForService(service, IntentFilter("android.support.customtabs.action.CustomTabsService"))
    }

    private fun tap(id: Int): Intent? {
        app.activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        // Each call takes one intent off the shadow's queue of started activities and gives null
        // when the tap started none.
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun eachButtonOpensTheLinkOfItsMeaningAndBackLeaves() {
        installBrowserWithTabs()
        install("com.example.mail", Intent.ACTION_SENDTO, "mailto")
        install("com.instagram.android", Intent.ACTION_VIEW, "https")
        install("com.android.vending", Intent.ACTION_VIEW, "market")
        app.open(ActionOnlyNavDirections(R.id.toSettingsFragment))

        for ((button, url) in listOf(
            R.id.btnPrivacyPolicy to "https://studio.example/privacy-policy/",
            R.id.btnTerms to "https://studio.example/terms-of-use/",
            R.id.btnTutorial to "https://www.instagram.com/examplestudio/guide/how-to-examplestudio/10000000000000000/"
        )) {
            // A browser tab: the Custom Tabs browser, asked for a session.
            val tab = tap(button)!!
            assertEquals(url to BROWSER, tab.dataString to tab.`package`)
            // The session extra is what marks a view intent as a Custom Tab launch.
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        }
        val mail = tap(R.id.btnSupport)!!
        // The data holds only the bare mailto scheme; the address travels in EXTRA_EMAIL.
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertArrayEquals(arrayOf("hello@studio.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        val instagram = tap(R.id.btnFollowUs)!!
        // With Instagram installed, the link uses the _u profile path and is aimed at its package;
        // the fallback test expects the plain path and no package.
        assertEquals("https://instagram.com/_u/examplestudio" to "com.instagram.android", instagram.dataString to instagram.`package`)
        assertEquals("market://details?id=com.drasaro.tortelin", tap(R.id.btnReview)!!.dataString)

        app.tapNavigationIcon(app.activity.findViewById(R.id.toolbar))
        assertEquals(R.id.homeFragment, app.navController.currentDestination?.id)
    }

    @Test
    fun withoutInstagramStoreOrTabsTheWebPagesOpen() {
        // A browser without Custom Tabs only; an intent no app answers would throw.
        install(BROWSER, Intent.ACTION_VIEW, "https")
        // From here on, startActivity throws for any intent that no installed activity resolves,
        // so each passing tap proves an app answered it.
        shadowOf(context).checkActivities(true)
        app.open(ActionOnlyNavDirections(R.id.toSettingsFragment))

        val instagram = tap(R.id.btnFollowUs)!!
        assertEquals("https://instagram.com/examplestudio" to null, instagram.dataString to instagram.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=com.drasaro.tortelin", tap(R.id.btnReview)!!.dataString)
        val page = tap(R.id.btnPrivacyPolicy)!!
        assertEquals("https://studio.example/privacy-policy/" to null, page.dataString to page.`package`)
    }

    @Test
    fun withNoAppForThemSupportAndReviewOpenNothing() {
        app.open(ActionOnlyNavDirections(R.id.toSettingsFragment))
        // Nothing is installed here, not even a browser, so neither tap starts an activity.
        assertNull(tap(R.id.btnSupport))
        assertNull(tap(R.id.btnReview))
    }

    @Test
    fun hiddenConsumeResetsThePurchases() {
        TestStore.buy("com.drasaro.tortelin.premium_colors")
        app.open(ActionOnlyNavDirections(R.id.toSettingsFragment))
        val consume = app.activity.findViewById<View>(R.id.btnConsume)
        // The button is in the layout but gone; performClick still runs its listener.
        assertEquals(View.GONE, consume.visibility)

        consume.performClick()
        // Consuming completes asynchronously, so the test polls until the store lists no
        // purchases.
        app.waitFor("purchases consumed") { TestStore.bought().isEmpty() }
    }

    private companion object {
        const val BROWSER = "com.example.browser"
    }
}
