package com.drasaro.tortelin

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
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
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.drasaro.tortelin.core.dialogs.alert.AlertDialogFragment
import com.drasaro.tortelin.presentation.completePreview.CompletePreviewFragment
import com.drasaro.tortelin.presentation.inputName.InputNameDialogFragment
import com.drasaro.tortelin.presentation.main.MainActivity
import com.drasaro.tortelin.presentation.market.MarketFragment
import com.drasaro.tortelin.presentation.premium.PremiumFragment
import com.drasaro.tortelin.presentation.settings.SettingsFragment
import com.drasaro.tortelin.repository.AppDatabase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import tortelin.FeedPreviewRenderer
import tortelin.FeedRepositoryImpl
import tortelin.FontRepository
import tortelin.PostThumbnailRenderer
import java.util.concurrent.TimeUnit

/** Home's jobs as a user does them, on a feed made from the bundled "Minimal Light" template. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /** Stands in for the fragment screens not yet in the build: records what is asked of them. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        val requests = mutableListOf<Pair<Int, Bundle?>>()
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination? {
            requests += destination.id to args
            return null
        }
        override fun popBackStack() = false
    }

    private lateinit var activity: MainActivity
    private val screens = RecordingNavigator()

    /** Saves a feed from the template the way the app's repository does, then starts the app. */
    private fun startWithFeed(name: String?, recording: Boolean = true): Long {
        var id = -1L
        if (name != null) {
            val db = AppDatabase.create(app)
            val renderer = FeedPreviewRenderer(app, db, PostThumbnailRenderer(app, FontRepository(app)))
            val repository = FeedRepositoryImpl(app, db, app.templatesUseCase, renderer, Schedulers.io())
            val template = app.templatesUseCase.loadTemplates().blockingGet().first { it.name == "Minimal Light" }
            id = repository.createFeedFromTemplate(template, name).blockingGet()
            db.close()
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        if (recording) navHost().navController.navigatorProvider.addNavigator("fragment", screens)
        ShadowLooper.idleMainLooper()
        if (name != null) waitUntil { grid().adapter!!.itemCount == 1 && feedView().findViewById<TextView>(R.id.tvName).text.isNotEmpty() }
        return id
    }

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    private fun grid() = activity.findViewById<RecyclerView>(R.id.rvFeedGrid)
    private fun feedView() = grid().findViewHolderForAdapterPosition(0)!!.itemView
    private inline fun <reified T : Fragment> dialog(): T = navHost().childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun waitUntil(check: () -> Boolean) {
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", check())
    }

    private fun longPress(view: View) {
        val x = view.left + view.width / 2f
        val y = view.top + view.height / 2f
        val down = SystemClock.uptimeMillis()
        grid().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS)
        grid().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    private fun findText(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        (view as? TextView)?.text?.toString() == text || view.contentDescription?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(text: String) {
        findText(activity.window.decorView, text)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun type(text: String) {
        dialog<InputNameDialogFragment>().inputLayout.editText!!.setText(text)
        ShadowLooper.idleMainLooper()
    }

    private fun saveButton(): Button =
        (dialog<InputNameDialogFragment>().dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)

    private fun feedNamesInDatabase(): List<String> {
        val db = AppDatabase.create(app)
        try {
            return Single.fromCallable { db.feedDao().observeTemplates().blockingFirst().map { it.feed.name } }
                .subscribeOn(Schedulers.io()).blockingGet()
        } finally {
            db.close()
        }
    }

    @Test
    fun seeAFeedWithItsNameAndPreview() {
        startWithFeed("My feed")
        println(ScreenDump.describe(activity))

        assertEquals("My feed", feedView().findViewById<TextView>(R.id.tvName).text.toString())
        val preview = (feedView().findViewById<ImageView>(R.id.feedImage).drawable as BitmapDrawable).bitmap
        assertEquals(540 to 720, preview.width to preview.height)
        // The first post's empty image slot (140, 140 - 940, 700 at 1/6 scale) is drawn grey.
        assertEquals(Color.GRAY, preview.getPixel(90, 70))
    }

    @Test
    fun createAsksANameThenOpensGallery() {
        startWithFeed(null)
        activity.findViewById<View>(R.id.fab).performClick()
        ShadowLooper.idleMainLooper()

        val nameDialog = dialog<InputNameDialogFragment>().dialog!!
        assertTrue(nameDialog.isShowing)
        assertTrue(findText(nameDialog.window!!.decorView, "Feed name") != null)
        // An empty name can't be confirmed.
        assertFalse(saveButton().isEnabled)
        type("x")
        assertTrue(saveButton().isEnabled)
        type("")
        assertFalse(saveButton().isEnabled)

        type(" Summer ")
        saveButton().performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.galleryFragment, screens.requests.single().first)
        assertEquals("Summer", screens.requests.single().second!!.getString("futureName"))
        assertTrue(navHost().childFragmentManager.fragments.none { it is InputNameDialogFragment })
    }

    @Test
    fun renameFillsTheOldNameAndStoresTheNewOne() {
        startWithFeed("My feed")
        longPress(feedView())
        assertTrue(feedView().findViewById<View>(R.id.container).isSelected)

        click("Edit")
        assertEquals("My feed", dialog<InputNameDialogFragment>().inputLayout.editText!!.text.toString())
        type("Renamed")
        saveButton().performClick()

        waitUntil { feedView().findViewById<TextView>(R.id.tvName).text.toString() == "Renamed" }
        assertEquals(listOf("Renamed"), feedNamesInDatabase())
    }

    @Test
    fun deleteAsksForConfirmationThenRemovesTheFeed() {
        startWithFeed("My feed")
        longPress(feedView())

        click("Delete")
        val confirm = dialog<AlertDialogFragment>().dialog as AlertDialog
        assertTrue(findText(confirm.window!!.decorView, "Delete feeds?") != null)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitUntil { grid().adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), feedNamesInDatabase())
        assertTrue(navHost().childFragmentManager.fragments.none { it is AlertDialogFragment })
        // The selection went with the feed, and the action mode with it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(null, findText(activity.window.decorView, "Delete"))
    }

    @Test
    fun tapOpensTheFeedsCompletePreview() {
        val id = startWithFeed("My feed", recording = false)
        feedView().performClick()
        waitUntil { activity.findViewById<RecyclerView>(R.id.rvPosts)?.adapter?.itemCount == 2 }

        val preview = navHost().childFragmentManager.fragments.filterIsInstance<CompletePreviewFragment>().single()
        assertEquals("My feed", preview.findToolbar()!!.title)
        assertEquals(id, preview.requireArguments().getLong("feedId"))
    }

    @Test
    fun bottomBarAndPremiumButtonOpenTheirScreens() {
        startWithFeed(null, recording = false)
        val shown = mutableListOf<Fragment?>()
        click("Settings")
        shown += navHost().childFragmentManager.primaryNavigationFragment
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        click("Market")
        shown += navHost().childFragmentManager.primaryNavigationFragment
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        // The code hides the premium button; its listener is still wired.
        activity.findViewById<View>(R.id.btnTryPremium).performClick()
        ShadowLooper.idleMainLooper()
        shown += navHost().childFragmentManager.primaryNavigationFragment

        assertEquals(
            listOf(SettingsFragment::class, MarketFragment::class, PremiumFragment::class),
            shown.map { it!!::class }
        )
    }
}
