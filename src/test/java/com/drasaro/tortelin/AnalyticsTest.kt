package com.drasaro.tortelin

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.TestStore
import io.reactivex.rxjava3.core.Completable
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import tortelin.ToGalleryFragmentDirection

/** Analytics events and log lines, as they reach the log through the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app = AppDriver()
    private val gallery get() = app.activity.findViewById<RecyclerView>(R.id.rvGallery)
    private val choose get() = app.activity.findViewById<Button>(R.id.btnChoose)

    @After
    fun reset() = TestStore.reset()

    /** What the crash-reporting stand-in was given. */
    private fun logged() = ShadowLog.getLogsForTag("Crashlytics").map { it.msg }

    private fun openGallery() {
        app.open(ToGalleryFragmentDirection("Spring"))
        app.waitFor("templates") { gallery.adapter?.itemCount == 4 }
    }

    @Test
    fun screenViewAndChosenTemplateAreTracked() {
        openGallery()
        choose.performClick()
        app.waitFor("complete preview") { app.navController.currentDestination?.id == R.id.completePreviewFragment }

        val gallery = "com.drasaro.tortelin.presentation.gallery.GalleryFragment"
        assertTrue(logged().contains("Analytics: screen_view screen_name=GalleryFragment, screen_class=$gallery, ex: null"))
        assertTrue(logged().contains("Analytics: tortelin.new_template tortelin.template_name=Minimal Light, screen_name=GalleryFragment, ex: null"))
    }

    @Test
    fun refusedPurchaseIsTrackedAsAPurchaseError() {
        openGallery()
        app.activity.findViewById<RecyclerView>(R.id.rvCategories).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        app.waitFor("premium page") { choose.text == "Purchase" }
        choose.performClick()
        app.waitFor("refusal") { ShadowToast.getTextOfLatestToast() != null }

        assertTrue(logged().any { it.startsWith("Analytics: tortelin.purchase_error value=com.drasaro.tortelin.dark_wood, tortelin.err_message=") })
    }

    @Test
    fun anRxErrorNobodyHandlesIsLogged() {
        Completable.error(IllegalStateException("lost")).subscribe()
        assertTrue(logged().any { it.contains("rx error") && it.endsWith("IllegalStateException: lost") })
    }
}
