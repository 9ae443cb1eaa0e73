package com.drasaro.tortelin

import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Log lines as they reach the crash-reporting stand-in. The analytics events of a screen view, a
 * chosen template and a refused purchase are checked with those jobs, in GalleryTest.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @get:Rule val app = AppDriver()

    /** What the crash-reporting stand-in was given. */
    private fun logged() = ShadowLog.getLogsForTag("Crashlytics").map { it.msg }

    @Test
    fun anRxErrorNobodyHandlesIsLogged() {
        Completable.error(IllegalStateException("lost")).subscribe()
        assertTrue(logged().any { it.contains("rx error") && it.endsWith("IllegalStateException: lost") })
    }
}
