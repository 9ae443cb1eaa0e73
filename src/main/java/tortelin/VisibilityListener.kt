/*
 * Callback pair telling an implementer to show or hide itself.
 */
package tortelin

interface VisibilityListener {
	fun show()
	fun hide()
}
