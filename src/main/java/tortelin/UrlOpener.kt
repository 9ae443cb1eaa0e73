/*
 * Opens a web page for a screen's router: in a browser tab unless the default browser is forced.
 */
package tortelin

interface UrlOpener {
    fun openUrl(url: String, forceDefault: Boolean = false)
}
