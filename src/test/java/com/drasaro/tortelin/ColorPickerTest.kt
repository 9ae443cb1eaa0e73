/*
 * Opens the Complete preview of a freshly saved feed, taps premium swatches through
 * AppDriver.pickSwatch and checks what follows for each set of products TestStore marks as bought.
 * The outcome is read from the stored feed as well as from the screen. The untouched template
 * background, #FFF5F5F0 with no texture, is the value a refused choice must leave.
 */
package com.drasaro.tortelin

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.TestStore
import com.drasaro.tortelin.presentation.colorAndTexturesDialog.ColorAndTexturesDialogFragment
import com.drasaro.tortelin.presentation.completePreview.CompletePreviewFragment
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The colour picker's own colour, its premium gates and the colours-and-textures paywall, in the Complete preview. */
@RunWith(RobolectricTestRunner::class)
class ColorPickerTest {
    @get:Rule val app = AppDriver()
    /**
     * Runs when the test instance is made, after the rule's activity has been set up, so the feed
     * exists before openPreview loads it.
     */
    private val feedId = feedFromTemplate("My feed")

    /**
     * TestStore's purchases live in a shared object, so they are cleared after each test to keep
     * one test's buys out of the next.
     */
    @After
    fun reset() = TestStore.reset()

    private fun openPreview() = app.openPreview(feedId)

    /**
     * Waits for navigation to reach the paywall destination, then takes its dialog; the cast fails
     * the test if that dialog is not an AlertDialog.
     */
    private fun paywall(): AlertDialog {
        app.waitFor("paywall") { app.navController.currentDestination?.id == R.id.colorAndTexturesDialogFragment }
        return app.screen<ColorAndTexturesDialogFragment>().dialog as AlertDialog
    }

    /**
     * single() fails unless exactly one feed is stored; the result pairs the colour string with
     * the texture.
     */
    private fun background() = app.feeds().single().feed.let { it.backgroundColor to it.texture }

    @Test
    fun ownColourWithoutPremiumOpensThePaywall() {
        openPreview()
        // On tab 1, position 0 is the own-colour cell and position 1 the first premium colour.
        app.pickSwatch(tab = 1, swatch = 0)
        val paywall = paywall()
        assertTrue(paywall.isShowing)
        assertEquals("Premium colours and textures", paywall.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("#FFF5F5F0" to null, background())
    }

    @Test
    fun ownColourWithPremiumOpensTheColourDialog() {
        TestStore.buy("com.drasaro.tortelin.premium_colors")
        openPreview()
        app.pickSwatch(tab = 1, swatch = 0)
        val host = app.screen<CompletePreviewFragment>().childFragmentManager
        app.waitFor("colour dialog") { (host.findFragmentByTag("color-picker") as? ColorPickerDialog)?.dialog?.isShowing == true }

        // The dialog starts at black; Select applies it as the feed's own colour.
        ((host.findFragmentByTag("color-picker") as ColorPickerDialog).dialog as AlertDialog)
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Black is stored as the ARGB string #FF000000 with no texture, and the preview stays the
        // current destination.
        app.waitFor("own colour stored") { background() == "#FF000000" to null }
        assertEquals(R.id.completePreviewFragment, app.navController.currentDestination?.id)
    }

    @Test
    fun paywallShowsThePricesAndTheStoreRefusesThePurchase() {
        // Only textures are bought, so the paywall opened by a colour swatch shows the textures
        // option as owned.
        TestStore.buy("com.drasaro.tortelin.premium_textures")
        openPreview()
        // A premium colour, not bought.
        app.pickSwatch(tab = 1, swatch = 1)
        val paywall = paywall()
        // The prices fill in after the dialog shows, so the test waits for text before comparing.
        app.waitFor("prices") { paywall.findViewById<TextView>(R.id.tvColorsPrice).text.isNotEmpty() }
        assertEquals("€3.49", paywall.findViewById<TextView>(R.id.tvColorsPrice).text.toString())
        assertEquals("€3.99", paywall.findViewById<TextView>(R.id.tvTexturesPrice).text.toString())
        // The textures, owned, are marked and locked.
        val textures = paywall.findViewById<View>(R.id.radioTextures)
        assertTrue(textures.isSelected && !textures.isClickable)

        paywall.findViewById<View>(R.id.radioColors).performClick()
        paywall.findViewById<View>(R.id.btnPurchase).performClick()
        // The refusal is shown as a toast naming the product, and the background is left as it
        // was.
        app.waitFor("refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("premium_colors"))
        assertTrue(paywall.isShowing)
        assertEquals("#FFF5F5F0" to null, background())
    }

    @Test
    fun boughtColoursUnlockThePremiumPaletteButNotTheTextures() {
        TestStore.buy("com.drasaro.tortelin.premium_colors")
        openPreview()
        app.pickSwatch(tab = 1, swatch = 1)
        app.waitFor("premium colour stored") { background() == "#FFFCE3D6" to null }

        // Tab 2 holds the textures, which were not bought, so the paywall opens and the premium
        // colour stays.
        app.pickSwatch(tab = 2, swatch = 0)
        paywall()
        assertEquals("#FFFCE3D6" to null, background())
    }
}
