package com.drasaro.tortelin

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.drasaro.tortelin.presentation.main.MainActivity
import com.drasaro.tortelin.repository.AppDatabase
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import io.reactivex.rxjava3.schedulers.Schedulers
import tortelin.FeedPreviewRenderer
import tortelin.FeedRepositoryImpl
import tortelin.FeedWithPosts
import tortelin.FontRepository
import tortelin.PostThumbnailRenderer
import tortelin.ToCompletePreviewDirections
import java.io.ByteArrayOutputStream
import androidx.navigation.NavDirections

/** Saves a feed made from a bundled template, the way the app's repository does; gives its id. Needs no running app. */
fun feedFromTemplate(name: String, template: String = "Minimal Light"): Long {
    val app = RuntimeEnvironment.getApplication() as App
    val db = AppDatabase.create(app)
    try {
        val renderer = FeedPreviewRenderer(app, db, PostThumbnailRenderer(app, FontRepository(app)))
        val repository = FeedRepositoryImpl(app, db, app.templatesUseCase, renderer, Schedulers.io())
        return repository.createFeedFromTemplate(
            app.templatesUseCase.loadTemplates().blockingGet().first { it.name == template }, name
        ).blockingGet()
    } finally {
        db.close()
    }
}

/** Drives the app as a user would, for tests; as a rule, it ends the app when the test ends. */
class AppDriver : ExternalResource() {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()
    val navController get() = activity.router.navController

    init {
        // Each test has its own files: forget the file provider's roots kept (statically) from an earlier test.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Ends the app as Android does: the activity is paused, stopped and destroyed, and each screen's
     * streams end with it. Then waits until the work the test started has finished on the background
     * threads and what they handed to the main thread has run, so that none of it reaches the next test.
     */
    public override fun after() {
        controller.pause().stop().destroy()
        waitFor("background work") {
            Thread.getAllStackTraces().none { (thread, stack) -> thread != Thread.currentThread() && working(thread, stack) } &&
                shadowOf(Looper.getMainLooper()).isIdle
        }
    }

    /** Whether a pool's thread is running, not waiting (for a task, or inside one). */
    private fun working(thread: Thread, stack: Array<StackTraceElement>) =
        thread.state in setOf(Thread.State.RUNNABLE, Thread.State.BLOCKED) && stack.any { it.methodName == "runWorker" }

    fun open(direction: NavDirections) {
        activity.router.navigate(direction)
        ShadowLooper.idleMainLooper()
    }

    /** A tap on a view of the screen. */
    fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** A tap on the bar's navigation (icon) button. */
    fun tapNavigationIcon(bar: Toolbar) {
        (0 until bar.childCount).map { bar.getChildAt(it) }.single { it is ImageButton }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Opens the feed's Complete preview and waits until every post shows. */
    fun openPreview(feedId: Long) {
        open(ToCompletePreviewDirections(feedId))
        waitFor("posts") {
            val posts = activity.findViewById<RecyclerView>(R.id.rvPosts)
            (posts?.adapter?.itemCount ?: 0) > 0 && posts.findViewHolderForAdapterPosition(posts.adapter!!.itemCount - 1) != null
        }
    }

    fun waitForSnackbar(text: String) =
        waitFor(text) { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == text }

    inline fun <reified T : Fragment> screen(): T =
        activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments
            .filterIsInstance<T>().single()

    /** Streams that receive the next count pictures inserted into the device gallery. */
    fun galleryOutputs(count: Int): List<ByteArrayOutputStream> {
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        resolver.setNextDatabaseIdForInserts(0)
        return (0 until count).map { ByteArrayOutputStream().also { out -> resolver.registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("$it").build(), out) } }
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    fun feeds(): List<FeedWithPosts> {
        val db = AppDatabase.create(RuntimeEnvironment.getApplication())
        return try { db.feedDao().observeFeeds().blockingFirst() } finally { db.close() }
    }

    /** In the colour picker shown (the one under root): opens a tab, waits for its swatches and taps one. */
    fun pickSwatch(tab: Int, swatch: Int, root: View = activity.window.decorView) {
        root.findViewById<TabLayout>(R.id.tabs).getTabAt(tab)!!.view.performClick()
        val swatches = root.findViewById<RecyclerView>(R.id.rvColors)
        // Free colours, then the own-colour cell and the premium ones, then the two bundled textures.
        val count = listOf(49, 41, 2)[tab]
        waitFor("tab $tab") { swatches.adapter!!.itemCount == count && swatches.findViewHolderForAdapterPosition(swatch) != null }
        swatches.findViewHolderForAdapterPosition(swatch)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Whether the picker marks that swatch of its current tab as the one in use. */
    fun swatchInUse(swatch: Int) =
        activity.findViewById<RecyclerView>(R.id.rvColors).findViewHolderForAdapterPosition(swatch)
            ?.itemView?.findViewById<View>(R.id.imgSelected)?.isSelected == true
}
