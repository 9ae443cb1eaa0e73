/*
 * Static helpers that widen a size to make room for an elevation shadow. The drawable itself
 * paints nothing and ignores alpha and colour filters.
 */
package tortelin;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {

    public static float adjustForShadow(float value, float elevation, boolean shadowEnabled) {
        if (shadowEnabled) {
            // Adds (1 - cos 45°) ≈ 0.293 times the elevation; for example, value 10 with elevation
            // 8 gives about 12.34.
            return (float) (value + (1 - cos45) * elevation);
        } else {
            return value;
        }
    }

    /**
     * Scales the value by 1.5 before adding the same shadow margin; value 10 with elevation 8
     * gives about 17.34.
     */
    public static float adjustForShadowScaled(float value, float elevation, boolean shadowEnabled) {
        if (shadowEnabled) {
            return (float) (value * 1.5f + (1 - cos45) * elevation);
        } else {
            return value * 1.5f;
        }
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static final double cos45 = Math.cos(Math.toRadians(45));
}
