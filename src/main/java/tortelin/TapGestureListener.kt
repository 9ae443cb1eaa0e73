/*
 * Sends confirmed single taps and double taps to optional callbacks. When a callback is absent,
 * the method returns false and the event stays unconsumed.
 */
package tortelin

import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener(
    val singleTapListener: ((MotionEvent) -> Boolean)?,
    val doubleTapListener: ((MotionEvent) -> Boolean)?
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(event: MotionEvent): Boolean = doubleTapListener?.invoke(event) ?: false

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean = singleTapListener?.invoke(event) ?: false
}
