package com.drasaro.tortelin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.drasaro.tortelin.presentation.home.HomeFragment
import com.drasaro.tortelin.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun appStartsOnHomeWithTheBundledTemplates() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        val home = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            .childFragmentManager.fragments.single()
        assertTrue(home is HomeFragment)
        val grid = activity.findViewById<RecyclerView>(R.id.rvFeedGrid)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(0, grid.adapter!!.itemCount)

        val app = RuntimeEnvironment.getApplication() as App
        val names = app.templatesUseCase.loadTemplates().blockingGet().map { it.name }.toSet()
        assertEquals(setOf("Minimal Light", "Summer Sale", "Dark Wood", "Golden Hour"), names)
    }
}
