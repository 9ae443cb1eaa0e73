/*
 * Shows the premium subscription screen. On view creation it sets inset padding, a back-navigating
 * toolbar, two subscription rows and an image that pans back and forth on its own. Clicks go
 * through PremiumClickListener, whose integer code picks SubscribeMonthlyAction or
 * SubscribeYearlyAction for emitEvent, or navigateBack on MainActivity. renderState reflects
 * PremiumState.monthlySelected by marking exactly one of the two rows as selected. The panning
 * loop starts only once the image reports ready, and each completed animation starts the next one.
 */
package com.drasaro.tortelin.presentation.premium

import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.drasaro.tortelin.R
import com.drasaro.tortelin.presentation.main.MainActivity
import androidx.fragment.app.Fragment
import tortelin.State
import tortelin.BaseMviFragment
import tortelin.PremiumAction
import tortelin.PremiumAction.SubscribeMonthlyAction
import tortelin.PremiumAction.SubscribeYearlyAction
import tortelin.PremiumState

class PremiumFragment : BaseMviFragment<PremiumAction, State>(R.layout.fragment_premium) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The app bar gets the top system inset as padding and the premium layout gets the bottom
        // one.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, PaddingInsetsListener.TOP_INSETS_LISTENER)
        ViewCompat.setOnApplyWindowInsetsListener(layoutPremium, PaddingInsetsListener.BOTTOM_INSETS_LISTENER)

        findToolbar()?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            // Code 2 maps to navigateBack in PremiumClickListener.
            setNavigationOnClickListener(PremiumClickListener(2, this@PremiumFragment))
            setTitle(R.string.premium_title)
        }

        // All gestures are turned off, so the image moves only through animatePanToEdge.
        imgRunningImage.apply {
            setPanEnabled(false)
            setQuickScaleEnabled(false)
            setZoomEnabled(false)

            setImage(ImageSource.asset("premium_long_image.jpeg"))
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
            setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
                override fun onReady() {
                    // The first leg starts only after the image is ready, with topEdge set to
                    // true.
                    animatePanToEdge(true)
                }
            })
        }

        subMonthly.setOnClickListener(PremiumClickListener(0, this))
        subYearly.setOnClickListener(PremiumClickListener(1, this))
    }

    override fun getThemeResId(): Int = R.style.Theme_TorteLin_Dark

    /**
     * The cast throws ClassCastException for any state other than PremiumState. When
     * monthlySelected is true, subMonthly and monthlySelector are selected and subYearly and
     * yearlySelector are cleared. When it is false all four flip, so exactly one row is selected.
     */
    override fun onState(state: State, firstRender: Boolean) {
        (state as PremiumState).let {
            subMonthly.apply {
                isSelected = it.monthlySelected
                findViewById<View>(R.id.monthlySelector).isSelected = it.monthlySelected
            }
            subYearly.apply {
                isSelected = !it.monthlySelected
                findViewById<View>(R.id.yearlySelector).isSelected = !it.monthlySelected
            }
        }
    }

    // Slowly pans the running image towards one edge of its remaining pan area
    private fun animatePanToEdge(topEdge: Boolean) {
        val panRect = RectF().apply {
            imgRunningImage.getPanRemaining(this)
        }
        val edgePoint = PointF().apply {
            x = 0f
            // When topEdge is true the target is panRect.bottom, and when it is false the target
            // is panRect.top; x stays at 0.
            y = if (topEdge) panRect.bottom else panRect.top
        }
        imgRunningImage.run {
            // Each leg lasts 80000 ms (80 seconds) and cannot be interrupted. onComplete calls
            // this method again with the flag negated, so the legs alternate without end. If
            // animateCenter returns null, the ?. chain does nothing and no further leg is
            // scheduled.
            animateCenter(edgePoint)
                ?.withDuration(80000L)
                ?.withInterruptible(false)
                ?.withOnAnimationEventListener(
                    object : SubsamplingScaleImageView.OnAnimationEventListener {
                        override fun onComplete() {
                            animatePanToEdge(!topEdge)
                        }

                        // An interruption ends the loop, because only onComplete schedules the
                        // next leg.
                        override fun onInterruptedByUser() {
                        }

                        override fun onInterruptedByNewAnim() {
                        }
                    }
                )
                ?.start()
        }
    }

    /**
     * Keeps the fragment as Any and casts it on each click; codes other than 0, 1 and 2 do
     * nothing.
     */
    private class PremiumClickListener(private val event: Int, private val any: Any) : View.OnClickListener {

        override fun onClick(v: View) {
            when (event) {
                0 -> {
                    (any as PremiumFragment).emitEvent(SubscribeMonthlyAction)
                }
                1 -> {
                    (any as PremiumFragment).emitEvent(SubscribeYearlyAction)
                }
                2 -> {
                    ((any as PremiumFragment).requireActivity() as MainActivity).navigateBack()
                }
            }
        }
    }

    private class PaddingInsetsListener(private val event: Int) : OnApplyWindowInsetsListener {
        companion object {
            /**
             * These instances are shared, because a listener holds nothing but its code.
             */
            val TOP_INSETS_LISTENER = PaddingInsetsListener(0)
            val BOTTOM_INSETS_LISTENER = PaddingInsetsListener(1)
        }

        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            when (event) {
                // Only one side's padding is replaced with the system inset; the other three sides
                // keep their current values.
                0 -> v.setPadding(v.paddingLeft, insets.systemWindowInsets.top, v.paddingRight, v.paddingBottom)
                1 -> v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.systemWindowInsets.bottom)
                else -> Unit
            }

            // The insets are returned unchanged rather than consumed.
            return insets
        }
    }
}

private val Fragment.appBarLayout: View get() = requireView().findViewById(R.id.appBarLayout)
private val Fragment.layoutPremium: View get() = requireView().findViewById(R.id.layoutPremium)
private val Fragment.imgRunningImage: SubsamplingScaleImageView get() = requireView().findViewById(R.id.imgRunningImage)
private val Fragment.subMonthly: View get() = requireView().findViewById(R.id.subMonthly)
private val Fragment.subYearly: View get() = requireView().findViewById(R.id.subYearly)
