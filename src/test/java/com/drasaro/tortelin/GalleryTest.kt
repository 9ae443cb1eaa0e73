/*
 * Drives the template gallery opened to make a feed named Spring and checks where choosing a
 * template leads: the stored feed, the navigation back stack and the analytics lines logged under
 * the crash-reporting tag. The gallery holds four templates in two categories. The premium page
 * begins at adapter position 2, where the choose button reads Purchase until TestStore marks the
 * product as bought. Purchases are cleared after each test.
 */
package com.drasaro.tortelin

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.TestStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import com.drasaro.tortelin.presentation.completePreview.CompletePreviewFragment
import tortelin.ToGalleryDirections

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @get:Rule val app = AppDriver()

    @After
    fun reset() = TestStore.reset()

    /**
     * Getters, so each use finds the view on the current screen.
     */
    private val categories get() = app.activity.findViewById<RecyclerView>(R.id.rvCategories)
    private val gallery get() = app.activity.findViewById<RecyclerView>(R.id.rvGallery)
    private val choose get() = app.activity.findViewById<Button>(R.id.btnChoose)

    private fun openGallery() {
        app.open(ToGalleryDirections("Spring"))
        // The gallery is ready once all four templates are listed.
        app.waitFor("templates") { gallery.adapter?.itemCount == 4 }
    }

    private fun tapPremium() {
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The premium page counts as shown once the button reads Purchase, as it does while the
        // premium template is not bought.
        app.waitFor("premium page") { choose.text == "Purchase" }
    }

    /** What the crash-reporting stand-in was given (analytics events among them). */
    private fun logged() = ShadowLog.getLogsForTag("Crashlytics").map { it.msg }

    @Test
    fun browseByCategory() {
        openGallery()
        val chips = (0 until 2).map { (categories.findViewHolderForAdapterPosition(it)!!.itemView as TextView) }
        // The chips read FREE and PREMIUM, with the free one selected at the start.
        assertEquals(listOf("FREE", "PREMIUM"), chips.map { it.text.toString() })
        assertTrue(chips[0].isSelected)
        assertEquals(2, app.activity.findViewById<RecyclerView>(R.id.rvIndicator).adapter!!.itemCount)
        assertEquals("Choose", choose.text)

        tapPremium()
        // Tapping PREMIUM scrolls the gallery so that its first premium template, Dark Wood at
        // position 2, leads.
        assertEquals(2, (gallery.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        val title = gallery.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tvTitle)
        assertEquals("Dark Wood", title.text)
        // The chip's selection is polled rather than read once.
        app.waitFor("premium chip selected") { categories.findViewHolderForAdapterPosition(1)?.itemView?.isSelected == true }
    }

    @Test
    fun previewShowsTheTemplatePictures() {
        openGallery()
        app.activity.findViewById<Button>(R.id.btnPreview).performClick()
        app.waitFor("viewer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The viewer's pager is looked up by the platform's list id in the latest dialog.
        val pager = ShadowDialog.getLatestDialog().findViewById<ViewPager>(android.R.id.list)
        // Minimal Light: its cover and its two posts.
        assertEquals(3, pager.adapter!!.count)
    }

    @Test
    fun chooseFreeTemplateCreatesTheFeedAndOpensItsPreview() {
        openGallery()
        // The free page is shown at the start, so Choose takes its first template, Minimal Light,
        // as the analytics line below confirms.
        choose.performClick()
        app.waitFor("complete preview") { app.navController.currentDestination?.id == R.id.completePreviewFragment }

        val feed = app.feeds().single()
        assertEquals("Spring", feed.feed.name)
        assertEquals(2, feed.posts.size)
        // The new feed's uid is passed to the preview as its feedId argument.
        assertEquals(feed.feed.uid, app.navController.currentBackStackEntry!!.arguments!!.getLong("feedId"))
        // The gallery was popped: back goes Home.
        assertEquals(R.id.homeFragment, app.navController.previousBackStackEntry!!.destination.id)
        // The Complete preview shows the new feed's posts.
        app.waitFor("posts") { app.activity.findViewById<RecyclerView>(R.id.rvPosts)?.adapter?.itemCount == 2 }
        assertEquals("Spring", app.screen<CompletePreviewFragment>().findToolbar()!!.title)

        // Analytics: the gallery's screen view and the chosen template.
        val gallery = "com.drasaro.tortelin.presentation.gallery.GalleryFragment"
        // Each analytics line is matched as exact text, including the screen class and the
        // trailing ex: null.
        assertTrue(logged().contains("Analytics: screen_view screen_name=GalleryFragment, screen_class=$gallery, ex: null"))
        assertTrue(logged().contains("Analytics: tortelin.new_template tortelin.template_name=Minimal Light, screen_name=GalleryFragment, ex: null"))
    }

    @Test
    fun premiumTemplateNotBoughtIsRefused() {
        openGallery()
        tapPremium()
        // Choose on an unbought premium template is refused with a toast.
        choose.performClick()
        app.waitFor("refusal") { ShadowToast.getTextOfLatestToast() != null }

        assertTrue(ShadowToast.getTextOfLatestToast().contains("not available"))
        // No feed is saved, and the gallery stays open with Purchase still shown.
        assertTrue(app.feeds().isEmpty())
        assertEquals(R.id.galleryFragment, app.navController.currentDestination?.id)
        assertEquals("Purchase", choose.text)
        // Analytics: the refusal is tracked as a purchase error.
        assertTrue(logged().any { it.startsWith("Analytics: tortelin.purchase_error value=com.drasaro.tortelin.dark_wood, tortelin.err_message=") })
    }

    @Test
    fun boughtPremiumTemplateCanBeChosen() {
        TestStore.buy("com.drasaro.tortelin.dark_wood")
        openGallery()
        // Dark Wood is bought, so its page shows Choose and tapPremium, which waits for Purchase,
        // cannot be used; the test waits on the scroll position instead.
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        app.waitFor("Dark Wood page") { (gallery.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 2 }
        assertEquals("Choose", choose.text)
        choose.performClick()
        app.waitFor("complete preview") { app.navController.currentDestination?.id == R.id.completePreviewFragment }
        // The stored feed keeps the chosen template's name.
        assertEquals("Dark Wood", app.feeds().single().feed.templateName)
    }
}
