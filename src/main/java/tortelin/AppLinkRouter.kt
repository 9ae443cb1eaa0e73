/*
 * Opens external destinations and delegates all other navigation to router. Web pages go through
 * openWebsiteRouter; Instagram, the store listing and support email are built as intents and
 * started with startActivity. Each intent path has a fallback or a resolve check for when no app
 * can handle it.
 */
package tortelin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.drasaro.tortelin.App
import timber.log.Timber

class AppLinkRouter(
    private val router: NavHandler,
    private val app: App,
    private val openWebsiteRouter: UrlOpener,
) : NavHandler by router, SettingsNavigator {

    override fun openGuide() {
        openWebsiteRouter.openUrl(
            "https://www.instagram.com/examplestudio/guide/how-to-examplestudio/10000000000000000/"
        )
    }

    override fun openInstagram() {
        val uri = Uri.parse("https://instagram.com/_u/examplestudio")
        val profileOnInstagram = Intent(Intent.ACTION_VIEW, uri)
        // setPackage limits the intent to the Instagram app; if it is absent, launching throws
        // ActivityNotFoundException and the catch opens the web profile instead.
        profileOnInstagram.setPackage("com.instagram.android")
        try {
            startActivity(profileOnInstagram)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "https://instagram.com/examplestudio",
                )
            )
            startActivity(intent)
        }
    }

    override fun openPlayMarket() {
        // Tries the market scheme first, then the store's web URL; each is kept only if an
        // activity resolves it, so intent is null when neither can be handled.
        val intent: Intent? = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=${app.packageName}")
        )
            .takeIf { it.resolveActivity(app.packageManager) != null }
            ?: Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}")
            )
                .takeIf { it.resolveActivity(app.packageManager) != null }

        // With no handler, the call is only logged and nothing is launched.
        intent?.let { startActivity(intent) } ?: Timber.d("Nobody can handle market intent")
    }

    override fun sendSupportEmail() {
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a mailto URI limits the choice to email apps; the address and subject
        // go in as extras.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("hello@studio.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Support")
        // Without an app that resolves the intent, nothing happens.
        if (intent.resolveActivity(app.packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun openTermsOfUse() {
        openWebsiteRouter.openUrl("https://studio.example/terms-of-use/")
    }

    override fun openPrivacyPolicy() {
        openWebsiteRouter.openUrl("https://studio.example/privacy-policy/")
    }

}
