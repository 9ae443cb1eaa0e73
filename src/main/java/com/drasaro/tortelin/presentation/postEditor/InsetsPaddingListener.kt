/*
 * Pads a view by the system window inset on one side and passes the insets on unchanged. It offers
 * shared top and bottom instances.
 */
package com.drasaro.tortelin.presentation.postEditor

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * side 0 means top and 1 means bottom; any other value leaves padding untouched.
 */
class InsetsPaddingListener(private val side: Int) : OnApplyWindowInsetsListener {
    companion object {
        val TOP_INSET_LISTENER = InsetsPaddingListener(0)
        val BOTTOM_INSET_LISTENER = InsetsPaddingListener(1)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (side) {
            // updatePadding changes only the named side and keeps the others.
            0 -> view.updatePadding(top = insets.getSystemWindowInsets().top)
            1 -> view.updatePadding(bottom = insets.getSystemWindowInsets().bottom)
        }
        return insets
    }
}
