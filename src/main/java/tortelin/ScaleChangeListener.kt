/*
 * On each callback, lets the parent intercept edge touches only while scaleView's scale is exactly
 * 1f.
 */
package tortelin

class ScaleChangeListener(val scaleView: ZoomableImageView) : OnViewDragListener {

    override fun onDrag(width: Float, height: Float) {
        scaleView.setAllowParentInterceptOnEdge(scaleView.getScale() == 1f)
    }
}
