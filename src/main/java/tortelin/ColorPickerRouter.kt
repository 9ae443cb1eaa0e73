/*
 * Shows a color picker dialog and passes each picked color to the IndexCallback its Provider gives, and sends all
 * other navigation to the given NavHandler. The dialog is looked up again by its tag, so each time
 * the host starts, the router sets its listener on any dialog that the fragment manager restored.
 * hide leaves the picker flow for the colors-and-textures screen.
 */
package tortelin

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.drasaro.tortelin.R
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.SimpleLifecycle
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import androidx.navigation.ActionOnlyNavDirections
import javax.inject.Provider
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

class ColorPickerRouter(
    private val router: NavHandler,
    private val fragment: HostFragment,
    private val lifecycleHolder: LifecycleHolder,
    private val onColorPicked: Provider<IndexCallback>,
) : NavHandler by router,
    VisibilityListener {

    private val colorPickerListener = object : ColorPickerDialogListener {
        override fun onColorSelected(dialogId: Int, color: Int) {
            // Each selected color goes to whatever listener onColorPicked supplies at that moment.
            onColorPicked.get().onPageChanged(color)
        }

        override fun onDialogDismissed(dialogId: Int) {
        }
    }

    init {
        if (lifecycleHolder.currentState >= Lifecycle.State.RESUMED) {
            updateColorPickerListener()
        }
        // Registered on the holder so that every onStart sets the listener again on a recreated
        // dialog.
        lifecycleHolder.addLifecycle(SimpleLifecycle(onStartCallback = { updateColorPickerListener() }))
    }

    override fun show() {
        // The dialog starts at black, with alpha off, custom colors allowed and presets hidden.
        // The keys are the arguments the dialog reads, and the numeric choices are passed as
        // given.
        ColorPickerDialog().apply {
            arguments = Bundle().apply {
                putInt("id", 0)
                putInt("dialogType", 0)
                putInt("color", Color.BLACK)
                putIntArray("presets", ColorPickerDialog.MATERIAL_COLORS)
                putBoolean("alpha", false)
                putBoolean("allowCustom", true)
                putBoolean("allowPresets", false)
                putInt("dialogTitle", R.string.cpv_default_title)
                putBoolean("showColorShades", true)
                putInt("colorShape", 1)
                putInt("presetsButtonText", R.string.cpv_presets)
                putInt("customButtonText", R.string.cpv_custom)
                putInt("selectedButtonText", R.string.cpv_select)
            }
            // The listener is a plain field and is not stored in the arguments, which is why
            // updateColorPickerListener has to set it again after the dialog is recreated.
            setColorPickerDialogListener(colorPickerListener)
        }.show(
            fragment.requireFragmentManager(),
            "color-picker"
        )
    }

    override fun hide() {
        navigate(ActionOnlyNavDirections(R.id.toColorsAndTexturesFragment))
    }

    fun updateColorPickerListener() {
        (fragment.requireFragmentManager()
            .findFragmentByTag("color-picker") as? ColorPickerDialog)?.apply {
            setColorPickerDialogListener(colorPickerListener)
        }
    }
}
