/*
 * Walks the Market from Home's bottom bar while the store holds one bought product, so one row
 * offers a price and the other offers Choose. Buying the unbought template ends in a refusal
 * toast. The bought one goes through the naming step to a new feed and its Complete preview.
 * AppDriver is a JUnit rule here, and TestStore is reset after each test so purchases don't carry
 * over.
 */
package com.drasaro.tortelin

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.TestStore
import com.drasaro.tortelin.presentation.completePreview.CompletePreviewFragment
import com.drasaro.tortelin.presentation.market.MarketFragment
import com.google.android.material.bottomappbar.BottomAppBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import tortelin.NameInputHandler
import tortelin.MarketPresenter

@RunWith(RobolectricTestRunner::class)
class MarketTest {
    @get:Rule val app = AppDriver()

    @After
    fun reset() = TestStore.reset()

    @Test
    fun marketListsPremiumTemplatesWithPricesAndABoughtOneCreatesAFeed() {
        // Bought before the Market loads, so its row shows Choose instead of a price.
        TestStore.buy("com.drasaro.tortelin.golden_hour")
        // Home's bottom bar opens the Market.
        val bottomBar = app.activity.findViewById<BottomAppBar>(R.id.bottomAppBar)
        app.tapNavigationIcon(bottomBar)
        app.waitFor("market rows") { app.activity.findViewById<RecyclerView>(R.id.rvTemplates)?.adapter?.itemCount == 2 }
        val list = app.activity.findViewById<RecyclerView>(R.id.rvTemplates)
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Dark Wood", "Golden Hour"), rows.map { it.findViewById<TextView>(R.id.tvName).text.toString() })
        assertEquals(listOf("€2.49", "Choose"), rows.map { it.findViewById<Button>(R.id.btnBuy).text.toString() })

        // Not bought: the purchase starts and the store refuses it.
        rows[0].findViewById<Button>(R.id.btnBuy).performClick()
        app.waitFor("refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("dark_wood"))
        assertTrue(app.feeds().isEmpty())

        // Bought: asks for a name, then creates the feed and opens its preview.
        rows[1].findViewById<Button>(R.id.btnBuy).performClick()
        app.waitFor("name dialog") { app.navController.currentDestination?.id == R.id.inputNameDialogFragment }
        // The name dialog is popped and the name is handed straight to a NameInputHandler built on
        // the Market's presenter; the test then waits for the navigation that follows.
        val presenter = app.screen<MarketFragment>().screenParts.filterIsInstance<MarketPresenter>().single()
        app.navController.popBackStack()
        NameInputHandler(presenter).invoke("Evening")
        app.waitFor("complete preview") { app.navController.currentDestination?.id == R.id.completePreviewFragment }
        val feed = app.feeds().single()
        assertEquals("Evening" to "Golden Hour", feed.feed.name to feed.feed.templateName)
        // Golden Hour's feed has three posts, matching the three preview rows waited for below.
        assertEquals(3, feed.posts.size)
        assertEquals(feed.feed.uid, app.navController.currentBackStackEntry!!.arguments!!.getLong("feedId"))
        app.waitFor("posts") { app.activity.findViewById<RecyclerView>(R.id.rvPosts)?.adapter?.itemCount == 3 }
        assertEquals("Evening", app.screen<CompletePreviewFragment>().findToolbar()!!.title)
    }
}
