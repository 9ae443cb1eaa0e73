/*
 * On each callback, lets the parent intercept edge touches only while scaleView's scale is exactly
 * 1f.
 */
package tortelin

class ScaleChangeListener(val scaleView: td0) : rd0 {

    override fun a(width: Float, height: Float) {
        scaleView.setAllowParentInterceptOnEdge(scaleView.getScale() == 1f)
    }
}
