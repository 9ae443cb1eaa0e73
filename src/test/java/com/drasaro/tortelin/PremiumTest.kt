/*
 * Walks the premium offer screen through AppDriver: it opens by a navigation action, tapping the
 * yearly or monthly row marks that row and its dot and clears the other pair, the offer picture
 * must load and then pan, and the toolbar's navigation icon leads back to the home destination.
 */
package com.drasaro.tortelin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import androidx.navigation.ActionOnlyNavDirections

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumTest {
    @get:Rule val app = AppDriver()

    private fun drawScreen() {
        val root = app.activity.window.decorView
        // Renders the decor view into a throwaway bitmap the size of the window; only the draw
        // pass matters, and each wait below redraws before it checks.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    private fun <T : View> view(id: Int): T = app.activity.findViewById(id)

    /** Which rows and dots show as chosen: monthly row, its dot, yearly row, its dot. */
    private fun chosen() = listOf(R.id.subMonthly, R.id.monthlySelector, R.id.subYearly, R.id.yearlySelector)
        .map { view<View>(it).isSelected }

    @Test
    fun chooseMonthlyOrYearlyWhileThePicturePansThenBack() {
        app.open(ActionOnlyNavDirections(R.id.toPremiumFragment))
        assertEquals(listOf(true, true, false, false), chosen())

        view<View>(R.id.subYearly).performClick()
        // Lets the work the click posted to the main thread run before the rows are read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false, false, true, true), chosen())
        view<View>(R.id.subMonthly).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, true, false, false), chosen())

        // The picture moves as the screen is drawn (by the real clock).
        val picture = view<SubsamplingScaleImageView>(R.id.imgRunningImage)
        app.waitFor("offer picture") { drawScreen(); picture.isReady }
        // center stays null until isReady, so it is read only after the first wait, and a change
        // in its y is taken as the pan.
        val start = picture.center!!.y
        app.waitFor("picture pans") { drawScreen(); picture.center!!.y != start }

        app.tapNavigationIcon(view<Toolbar>(R.id.toolbar))
        assertEquals(R.id.homeFragment, app.navController.currentDestination?.id)
    }
}
