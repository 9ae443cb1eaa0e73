/*
 * Starts the app through AppDriver and checks that it lands on HomeFragment in the nav host, with
 * the feed grid shown but holding no items, while the template use case still loads the four
 * bundled templates.
 */
package com.drasaro.tortelin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.drasaro.tortelin.presentation.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val app = AppDriver()

    @Test
    fun appStartsOnHomeWithTheBundledTemplates() {
        val activity = app.activity

        // single() also asserts that the nav host holds exactly one fragment.
        val home = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            .childFragmentManager.fragments.single()
        assertTrue(home is HomeFragment)
        val grid = activity.findViewById<RecyclerView>(R.id.rvFeedGrid)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(0, grid.adapter!!.itemCount)

        // blockingGet waits for the load, and the names are compared as a set, so their order does
        // not matter.
        val names = (RuntimeEnvironment.getApplication() as App).templatesUseCase.loadTemplates().blockingGet().map { it.name }.toSet()
        assertEquals(setOf("Minimal Light", "Summer Sale", "Dark Wood", "Golden Hour"), names)
    }
}
