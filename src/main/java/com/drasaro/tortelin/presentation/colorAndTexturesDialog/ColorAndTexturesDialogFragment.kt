/*
 * Shows a dialog where the user picks either the colors option or the textures option and starts a
 * purchase. onCreateDialog inflates the layout, sets the title font, and wires the two radio
 * images and the purchase button. onStateChanged writes the prices and locks purchased options by
 * selecting them and making them unclickable. The listeners share no fields; they read and write
 * only the selected and clickable flags of the radio views, so the state set in onStateChanged
 * decides what the purchase button emits. fontsUseCase must be assigned before onCreateDialog
 * runs, and layout must exist before onStateChanged.
 */
package com.drasaro.tortelin.presentation.colorAndTexturesDialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.drasaro.tortelin.R
import tortelin.State
import tortelin.BaseMviDialogFragment
import tortelin.ColorAndTexturesAction
import tortelin.ColorAndTexturesState
import tortelin.FontsUseCase
import javax.inject.Inject

public class ColorAndTexturesDialogFragment : BaseMviDialogFragment<ColorAndTexturesAction, State>() {

  public override fun getDialog(): AlertDialog? {
    // Narrows the return type; it gives null when no dialog exists yet or when the dialog is not
    // an AlertDialog.
    return super.getDialog() as? AlertDialog
  }

  lateinit var layout: ConstraintLayout
  @Inject
  lateinit var fontsUseCase: FontsUseCase

  public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    // The view is inflated without a parent because it becomes the dialog's content through
    // setView.
    layout = LayoutInflater.from(requireContext())
        .inflate(R.layout.layout_colors_and_textures, null) as ConstraintLayout


    layout.findViewById<TextView>(R.id.tvTitle).apply {
      setTypeface(fontsUseCase.getTypeface("PlayfairDisplay-Regular_Bold"))
    }

    // The type values are fixed: 0 means colors and 1 means textures, and RadioClickListener
    // branches on them.
    layout.findViewById<ImageView>(R.id.radioColors).setOnClickListener(
        RadioClickListener(
            radioLayout = layout,
            type = 0))

    layout.findViewById<ImageView>(R.id.radioTextures).setOnClickListener(
        RadioClickListener(
            radioLayout = layout,
            type = 1))

    layout.findViewById<Button>(R.id.btnPurchase).setOnClickListener(PurchaseClickListener(
        radioLayout = layout,
        fragment = this))

    return AlertDialog.Builder(requireContext(),theme)
        .apply {
          setView(layout)
        }
        .create()
  }

  /**
   * Throws ClassCastException if the state is not a ColorAndTexturesState.
   */
  public override fun onStateChanged(state: State, initial: Boolean): Unit = run {
    (state as ColorAndTexturesState).apply {
      layout.findViewById<TextView>(R.id.tvColorsPrice).apply {
        setText(colorsPrice)
      }

      layout.findViewById<TextView>(R.id.tvTexturesPrice).apply {
        setText(texturesPrice)
      }

      // This code only ever sets selection to true and never clears it, while clickability follows
      // the purchase flag both ways.
      if (colorsPurchased) {
        layout.findViewById<ImageView>(R.id.radioColors).isSelected = true
      }
      layout.findViewById<ImageView>(R.id.radioColors).isClickable = !colorsPurchased

      if (texturesPurchased) {
        layout.findViewById<ImageView>(R.id.radioTextures).isSelected = true
      }
      layout.findViewById<ImageView>(R.id.radioTextures).isClickable = !texturesPurchased

    }
  }

  public override fun onDestroyView() {
    super.onDestroyView()
  }

  public override fun onDismissed(): Unit = run {

  }

  /**
   * Makes the two radios behave as one choice. A tap flips the tapped radio and clears the other
   * one, except when the other is unclickable (already purchased). For example, if colors is
   * purchased, tapping textures toggles textures and leaves colors selected.
   */
  public class RadioClickListener(
    private val type: Int,
    private val radioLayout: ConstraintLayout,
  ) : View.OnClickListener {

    override fun onClick(v: View?) {
      if(type == 0){
        radioLayout.findViewById<ImageView>(R.id.radioColors).apply {
          isSelected = !isSelected
        }
        if(radioLayout.findViewById<ImageView>(R.id.radioTextures).isClickable){
          radioLayout.findViewById<ImageView>(R.id.radioTextures).apply {
            isSelected = false
          }
        }
      }else if(type == 1){
        radioLayout.findViewById<ImageView>(R.id.radioTextures).apply {
          isSelected = !isSelected
        }
        if(radioLayout.findViewById<ImageView>(R.id.radioColors).isClickable){
          radioLayout.findViewById<ImageView>(R.id.radioColors).apply {
            isSelected = false
          }
        }
      }else{
        // Any type other than 0 or 1 throws IllegalStateException.
        error("Unknown type! Here should never be reached.")
      }
    }
  }

  /**
   * Reads the radio flags when the button is tapped and emits Purchased(true) for colors,
   * Purchased(false) for textures, or Purchased(null) when nothing is selected.
   */
  public class PurchaseClickListener(
    private val radioLayout: ConstraintLayout,
    private val fragment: ColorAndTexturesDialogFragment,
  ) : View.OnClickListener {
    override fun onClick(v: View?) {
      val purchaseResult = radioLayout.findViewById<ImageView>(R.id.radioColors).run {
        // Colors is checked first. A purchased radio is unclickable, so it never counts as
        // selected here; with colors owned and textures selected, the result is Purchased(false).
        if(isSelected && isClickable){
          ColorAndTexturesAction.Purchased(true)
        }else{
          radioLayout.findViewById<ImageView>(R.id.radioTextures).run {
            if(isSelected && isClickable){
                ColorAndTexturesAction.Purchased(false)
            }else{
              // nothing purchasable is selected
                ColorAndTexturesAction.Purchased(null)
            }
          }
        }
      }
      // The event is emitted even when the result holds null.
      fragment.emitEvent(purchaseResult)
    }

  }
}
