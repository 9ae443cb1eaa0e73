/*
 * Shows a single-field name prompt in an AlertDialog and feeds what the user does into the
 * BaseDialog event flow. onCreateDialog builds the field, prefilled from the navigation arguments,
 * and wires the buttons. intents hands eventChannel, which receives SaveClick on confirm, to Observable.merge
 * together with a stream of every text edit. render turns the confirm button on or off from
 * saveButtonEnabled. intents reads inputLayout, so onCreateDialog must have run first.
 */
package com.drasaro.tortelin.presentation.inputName

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import com.drasaro.tortelin.R
import com.google.android.material.textfield.TextInputLayout
import tortelin.BaseDialog
import tortelin.InputEvent
import tortelin.InputNameDialogFragmentArgs
import tortelin.InputNameState
import io.reactivex.rxjava3.core.Observable

class InputNameDialogFragment : BaseDialog<InputEvent, InputNameState>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val args by navArgs<InputNameDialogFragmentArgs>()

    /**
     * Set only in onCreateDialog, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputLayout: TextInputLayout

    override fun getDialog(): Dialog? = super.getDialog() as? AlertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null parent is passed because the AlertDialog supplies the container, and the cast
        // fails if the layout's root is not a TextInputLayout.
        inputLayout = LayoutInflater.from(requireContext()).inflate(R.layout.layout_input_text, null) as TextInputLayout
        inputLayout.hint = getString(R.string.input_layout_hint)
        inputLayout.helperText = getString(R.string.input_layout_helper_text)
        // A null defaultText leaves the field empty instead of showing "null".
        inputLayout.editText?.setText(args.defaultText.orEmpty())

        val dialog = AlertDialog.Builder(requireContext(), theme).apply {
            setTitle(R.string.input_layout_title)
            setView(inputLayout)
            // Null listeners only create the buttons, and their click handlers are replaced once
            // the dialog is shown.
            setPositiveButton(R.string.input_layout_confirm, null)
            setNegativeButton(R.string.input_layout_cancel, null)
        }.create()

        // getButton returns the buttons only after the dialog is shown, so the handlers are
        // attached here.
        dialog.setOnShowListener {
            val confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

            confirmButton.setOnClickListener {
                dialog.dismiss()
                eventChannel.onNext(InputEvent.SaveClick)
            }

            cancelButton.setOnClickListener {
                dialog.dismiss()
            }
        }
        return dialog
    }

    override fun render(state: InputNameState, args: Boolean) {

        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = state.saveButtonEnabled
    }

    override fun intents(): Observable<InputEvent> {
        // Emits every text change of the input field and detaches the watcher once disposed
        val textChangeObservable = Observable.create<InputEvent> { emitter ->
            var listener: TextWatcher? = null
            val editText = inputLayout.editText
            if (editText != null) {
                listener = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) { }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        emitter.onNext(InputEvent.InputChange(s.toString()))
                    }
                }

                editText.addTextChangedListener(listener)
            }

            // Copied to a val so the removal lambda captures a fixed reference, which is null when
            // there is no editText.
            val innerListener = listener
            emitter.setCancellable { inputLayout.editText?.removeTextChangedListener(innerListener) }
        }.distinctUntilChanged()

        return Observable.merge(eventChannel, textChangeObservable)
    }
}
