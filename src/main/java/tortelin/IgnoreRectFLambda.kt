/*
 * Shared RectF callback that ignores its argument and returns Unit.
 */
package tortelin

import android.graphics.RectF

object IgnoreRectFLambda : Function1<RectF, Unit> {
    override fun invoke(it: RectF) = Unit
}
