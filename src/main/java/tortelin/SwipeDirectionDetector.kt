/*
 * Holds touch-tracking state and the touch slop for reporting swipe directions through a callback.
 */
package tortelin

import android.content.Context
import android.view.ViewConfiguration

class SwipeDirectionDetector(
  context: Context,
  private val onDirectionDetected: Function1<SwipeDirection, Unit>
) {
  private var downX: Float = 0f
  private var downY: Float = 0f
  private var isTracking = false
  /**
   * Scaled for display density and read once at construction.
   */
  private val touchSlop: Int = ViewConfiguration.get(context).getScaledTouchSlop()
}
