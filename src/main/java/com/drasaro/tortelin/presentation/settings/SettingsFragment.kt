/*
 * Shows the settings screen with top-inset padding on the app bar, a back-navigating toolbar and
 * one button per settings action. Every click goes through SettingsClickListener. Its integer code
 * picks either navigateBack on MainActivity or one SettingsAction passed to emitEvent. The screen
 * reads nothing from its state, so all behaviour lives in these listeners.
 */
package com.drasaro.tortelin.presentation.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.drasaro.tortelin.R
import com.drasaro.tortelin.presentation.main.MainActivity
import androidx.fragment.app.Fragment
import tortelin.State
import tortelin.BaseMviFragment
import tortelin.SettingsAction
import tortelin.SettingsState

class SettingsFragment : BaseMviFragment<SettingsAction, State>(R.layout.fragment_settings) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the top inset is applied; the bottom padding stays as laid out.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, SettingsInsetsListener.TOP_INSETS_LISTENER)

        findToolbar()?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(SettingsClickListener(0, this@SettingsFragment))
            setTitle(R.string.settings_title)
        }

        // Codes 2 to 7 map, in order, to PrivacyPolicy, Terms, Support, Tutorial, FollowUs and
        // Review.
        btnPrivacyPolicy.setOnClickListener(SettingsClickListener(2, this))

        btnTerms.setOnClickListener(SettingsClickListener(3, this))

        btnSupport.setOnClickListener(SettingsClickListener(4, this))

        btnTutorial.setOnClickListener(SettingsClickListener(5, this))

        btnFollowUs.setOnClickListener(SettingsClickListener(6, this))

        btnReview.setOnClickListener(SettingsClickListener(7, this))

        // btnConsume is hidden with GONE and takes no layout space. It still carries code 1 for
        // SettingsAction.Consume, so it would emit that action if made visible.
        btnConsume.apply {
            visibility = View.GONE
            setOnClickListener(SettingsClickListener(1, this@SettingsFragment))
        }
    }

    /**
     * A state of any other type throws ClassCastException.
     */
    override fun onState(state: State, firstRender: Boolean) {
        // Nothing to render; only the state's type is checked
        state as SettingsState
    }

    /**
     * The fragment is stored as Any and cast on each click. Code 0 navigates back, and codes
     * outside 0 to 7 do nothing.
     */
    private class SettingsClickListener(private val event: Int, private val any: Any) : View.OnClickListener {

        override fun onClick(v: View) {
            when (event) {
                0 -> ((any as SettingsFragment).requireActivity() as MainActivity).navigateBack()
                1 -> (any as SettingsFragment).emitEvent(SettingsAction.Consume)
                2 -> (any as SettingsFragment).emitEvent(SettingsAction.PrivacyPolicy)
                3 -> (any as SettingsFragment).emitEvent(SettingsAction.Terms)
                4 -> (any as SettingsFragment).emitEvent(SettingsAction.Support)
                5 -> (any as SettingsFragment).emitEvent(SettingsAction.Tutorial)
                6 -> (any as SettingsFragment).emitEvent(SettingsAction.FollowUs)
                7 -> (any as SettingsFragment).emitEvent(SettingsAction.Review)
            }
        }
    }

    private class SettingsInsetsListener : OnApplyWindowInsetsListener {
        companion object {
            /**
             * One shared instance serves every caller, because the listener has no state.
             */
            val TOP_INSETS_LISTENER = SettingsInsetsListener()
        }

        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Replaces only the top padding with the system window inset, keeping the other sides,
            // and returns the insets unchanged.
            v.setPadding(v.paddingLeft, insets.systemWindowInsets.top, v.paddingRight, v.paddingBottom)

            return insets
        }
    }
}

private val Fragment.appBarLayout: View get() = requireView().findViewById(R.id.appBarLayout)
private val Fragment.btnPrivacyPolicy: View get() = requireView().findViewById(R.id.btnPrivacyPolicy)
private val Fragment.btnTerms: View get() = requireView().findViewById(R.id.btnTerms)
private val Fragment.btnSupport: View get() = requireView().findViewById(R.id.btnSupport)
private val Fragment.btnTutorial: View get() = requireView().findViewById(R.id.btnTutorial)
private val Fragment.btnFollowUs: View get() = requireView().findViewById(R.id.btnFollowUs)
private val Fragment.btnReview: View get() = requireView().findViewById(R.id.btnReview)
private val Fragment.btnConsume: View get() = requireView().findViewById(R.id.btnConsume)
