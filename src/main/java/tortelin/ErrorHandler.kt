/*
 * Shows a short message to the user.
 */
package tortelin

fun interface ErrorHandler {
    fun showMessage(message: String)
}
