/*
 * Opens a URL either directly in the default browser or, by preference, as a Custom Tab in a
 * browser that supports it. The Custom Tabs intent is built by hand from string extras, tinted
 * with the theme's primary color and pinned to the chosen browser package. Any exception on that
 * path, including having no such browser, falls back to the default browser.
 */
package tortelin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import com.drasaro.tortelin.R

class BrowserOpener(private val activity: Activity) : UrlOpener {

    override fun openUrl(url: String, forceDefault: Boolean) {
        with(activity) {
            if (forceDefault) {
                openDefaultBrowser(url)
            } else {
                // custom tab first, default browser as fallback
                runCatching {
                    val packageName =
                        getCustomTabsPackage(activity) ?: throw UnsupportedOperationException("No custom tabs")
                    val intent = Intent(Intent.ACTION_VIEW)
                    val currentTheme = theme
                    val color = getThemeColor(currentTheme, this, R.attr.colorPrimary)

                    val colorSchemeParams = Bundle().apply {
                        // OR-ing in 0xFF000000 forces full alpha, so a translucent theme color
                        // shows opaque.
                        putInt("android.support.customtabs.extra.TOOLBAR_COLOR", 0xFF000000.toInt() or color)
                    }

                    intent.apply {
                        putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
                        // The session extra is added, even as a null binder, because its presence
                        // is what marks the intent as a Custom Tab request.
                        if (!hasExtra("android.support.customtabs.extra.SESSION")) putExtras(Bundle().apply {
                            putBinder("android.support.customtabs.extra.SESSION", null)
                        })
                        putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                        putExtras(Bundle())
                        putExtras(colorSchemeParams)
                        putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                        setPackage(packageName)
                        data = Uri.parse(url)
                    }
                    startActivity(intent, null)
                }.onFailure { openDefaultBrowser(url) }
            }
        }
    }

    /** The first browser that also offers the Custom Tabs service, or null when none does. */
    private fun getCustomTabsPackage(context: Context): String? {
        val packageManager = context.packageManager
        val browsers = packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("https://")), 0)
        return browsers.map { it.activityInfo.packageName }.firstOrNull {
            val service = Intent("android.support.customtabs.action.CustomTabsService").setPackage(it)
            packageManager.resolveService(service, 0) != null
        }
    }

    private fun getThemeColor(theme: Resources.Theme, context: Context, attr: Int): Int {
        val value = TypedValue()
        theme.resolveAttribute(attr, value, true)
        return value.data
    }

    private fun openDefaultBrowser(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
