/*
 * Drives the Home screen through Robolectric the way a user would. Each test starts the app
 * through AppDriver, sometimes with one saved feed, then taps, long-presses and types into real
 * views and checks both what is shown and what is stored. Most helpers run the main looper after
 * they act, so posted UI work has happened before the next assertion. Views are found by id or by
 * visible text; the text search covers the whole window, including dialogs and the action bar.
 * Every test must call startWithFeed first, because the app field is set there and the @After
 * method uses it.
 */
package com.drasaro.tortelin

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drasaro.tortelin.core.dialogs.alert.AlertDialogFragment
import com.drasaro.tortelin.presentation.completePreview.CompletePreviewFragment
import com.drasaro.tortelin.presentation.inputName.InputNameDialogFragment
import com.drasaro.tortelin.presentation.market.MarketFragment
import com.drasaro.tortelin.presentation.premium.PremiumFragment
import com.drasaro.tortelin.presentation.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Home's jobs as a user does them, on a feed made from the bundled "Minimal Light" template. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest {
    private lateinit var app: AppDriver
    private val activity get() = app.activity

    /** Saves a feed from the template the way the app's repository does, then starts the app. */
    private fun startWithFeed(name: String?): Long {
        // With no name nothing is saved and -1 comes back; otherwise the template feed is stored
        // before the app exists, so Home's first load already contains it.
        val id = name?.let { feedFromTemplate(it) } ?: -1L
        app = AppDriver()
        // The grid fills after the app starts, so the test waits for exactly one row whose name
        // has been bound; with no feed there is nothing to wait for.
        if (name != null) app.waitFor("feed shown") { grid().adapter!!.itemCount == 1 && feedView().findViewById<TextView>(R.id.tvName).text.isNotEmpty() }
        return id
    }

    @After
    fun close() = app.after()

    private fun grid() = activity.findViewById<RecyclerView>(R.id.rvFeedGrid)
    /**
     * The non-null assertion fails the test if the first row is not laid out.
     */
    private fun feedView() = grid().findViewHolderForAdapterPosition(0)!!.itemView
    /**
     * Screens reached through navigation live in the nav host's child fragment manager, so dialogs
     * and destinations are looked up here.
     */
    private val screens get() = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager

    private fun longPress(view: View) {
        // The item's left and top are relative to its parent, the grid, so the centre is in the
        // grid's coordinates and the events go to the grid.
        val x = view.left + view.width / 2f
        val y = view.top + view.height / 2f
        val down = SystemClock.uptimeMillis()
        grid().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Running the looper for twice the long-press timeout lets the long-press callback fire
        // before the finger lifts; the UP keeps the same down time, so both events belong to one
        // gesture.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS)
        grid().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    private fun findText(view: View, text: String): View? = when {
        // Depth-first search that checks a view before its children. A view that is not VISIBLE
        // hides its whole subtree, a match may be on text or content description, and the first
        // match in child order wins.
        view.visibility != View.VISIBLE -> null
        (view as? TextView)?.text?.toString() == text || view.contentDescription?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(text: String) {
        // Searching from the decor view reaches the action bar's items as well as screen content;
        // no match fails the test.
        findText(activity.window.decorView, text)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun type(text: String) {
        // Sets the dialog field's text directly, then idles so the dialog reacts, for example by
        // enabling Save, before the next check.
        app.screen<InputNameDialogFragment>().inputLayout.editText!!.setText(text)
        ShadowLooper.idleMainLooper()
    }

    private fun saveButton(): Button =
        (app.screen<InputNameDialogFragment>().dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)

    private fun feedNamesInDatabase() = app.feeds().map { it.feed.name }

    @Test
    fun seeAFeedWithItsNameAndPreview() {
        startWithFeed("My feed")

        assertEquals("My feed", feedView().findViewById<TextView>(R.id.tvName).text.toString())
        val preview = (feedView().findViewById<ImageView>(R.id.feedImage).drawable as BitmapDrawable).bitmap
        // Pixel (90, 70) at 6 times is (540, 420), inside the slot's 140-940 by 140-700.
        assertEquals(540 to 720, preview.width to preview.height)
        // The first post's empty image slot (140, 140 - 940, 700 at 1/6 scale) is drawn grey.
        assertEquals(Color.GRAY, preview.getPixel(90, 70))
    }

    @Test
    fun createAsksANameThenOpensGallery() {
        startWithFeed(null)
        activity.findViewById<View>(R.id.fab).performClick()
        ShadowLooper.idleMainLooper()

        val nameDialog = app.screen<InputNameDialogFragment>().dialog!!
        assertTrue(nameDialog.isShowing)
        assertTrue(findText(nameDialog.window!!.decorView, "Feed name") != null)
        // An empty name can't be confirmed.
        assertFalse(saveButton().isEnabled)
        type("x")
        assertTrue(saveButton().isEnabled)
        type("")
        assertFalse(saveButton().isEnabled)

        // The gallery receives "Summer" from " Summer ", so the name is trimmed on the way.
        type(" Summer ")
        saveButton().performClick()
        ShadowLooper.idleMainLooper()

        app.waitFor("gallery") { app.navController.currentDestination?.id == R.id.galleryFragment }
        assertEquals("Summer", app.navController.currentBackStackEntry!!.arguments!!.getString("futureName"))
        assertTrue(screens.fragments.none { it is InputNameDialogFragment })
    }

    @Test
    fun renameFillsTheOldNameAndStoresTheNewOne() {
        startWithFeed("My feed")
        longPress(feedView())
        // A long press selects the row, which shows as the container's selected state and brings
        // up the Edit and Delete items clicked below.
        assertTrue(feedView().findViewById<View>(R.id.container).isSelected)

        click("Edit")
        assertEquals("My feed", app.screen<InputNameDialogFragment>().inputLayout.editText!!.text.toString())
        type("Renamed")
        saveButton().performClick()

        app.waitFor("renamed") { feedView().findViewById<TextView>(R.id.tvName).text.toString() == "Renamed" }
        assertEquals(listOf("Renamed"), feedNamesInDatabase())
    }

    @Test
    fun deleteAsksForConfirmationThenRemovesTheFeed() {
        startWithFeed("My feed")
        longPress(feedView())

        click("Delete")
        val confirm = app.screen<AlertDialogFragment>().dialog as AlertDialog
        assertTrue(findText(confirm.window!!.decorView, "Delete feeds?") != null)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        app.waitFor("feed gone") { grid().adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), feedNamesInDatabase())
        assertTrue(screens.fragments.none { it is AlertDialogFragment })
        // The selection went with the feed, and the action mode with it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(null, findText(activity.window.decorView, "Delete"))
    }

    @Test
    fun leavingHomeClosesTheSelectionBar() {
        startWithFeed("My feed")
        longPress(feedView())
        click("Settings")
        // Leaving Home for Settings ends the selection, so no Delete item is left anywhere in the
        // window.
        assertEquals(null, findText(activity.window.decorView, "Delete"))

        // Back on Home, a new selection opens the bar again.
        activity.onBackPressed()
        // Home's views are rebuilt on return, so the grid may briefly be missing; hence the safe
        // call.
        app.waitFor("feed shown") { grid()?.findViewHolderForAdapterPosition(0) != null }
        longPress(feedView())
        assertTrue(findText(activity.window.decorView, "Delete") != null)
    }

    @Test
    fun tapOpensTheFeedsCompletePreview() {
        val id = startWithFeed("My feed")
        feedView().performClick()
        // The template's feed has two posts, so two rows mean the Complete preview has loaded.
        app.waitFor("posts") { activity.findViewById<RecyclerView>(R.id.rvPosts)?.adapter?.itemCount == 2 }

        val preview = app.screen<CompletePreviewFragment>()
        assertEquals("My feed", preview.findToolbar()!!.title)
        // The screen's feedId argument must be the id that feedFromTemplate returned.
        assertEquals(id, preview.requireArguments().getLong("feedId"))
    }

    @Test
    fun bottomBarAndPremiumButtonOpenTheirScreens() {
        startWithFeed(null)
        // Each destination is recorded as the nav host's primary navigation fragment right after
        // its click, and a back press returns to Home before the next one.
        val shown = mutableListOf<Fragment?>()
        click("Settings")
        shown += screens.primaryNavigationFragment
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        click("Market")
        shown += screens.primaryNavigationFragment
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        // The code hides the premium button; its listener is still wired.
        activity.findViewById<View>(R.id.btnTryPremium).performClick()
        ShadowLooper.idleMainLooper()
        shown += screens.primaryNavigationFragment

        assertEquals(
            listOf(SettingsFragment::class, MarketFragment::class, PremiumFragment::class),
            shown.map { it!!::class }
        )
    }
}
