/*
 * Serves a fixed catalogue of selectable fonts and turns a font's asset name into a Typeface
 * loaded from the app's bundled assets. Each Font entry pairs a readable label with the file stem
 * of its asset under templates/fonts. getTypeface checks an in-memory map first, so each asset is
 * read at most once per repository instance. On a miss it loads the .ttf file, falls back to the
 * .otf file, and stores whichever load succeeded.
 */
package tortelin

import android.graphics.Typeface
import com.drasaro.tortelin.App
import tortelin.FontsUseCase.Font

class FontRepository(private val app: App) : FontsUseCase {
    /**
     * Entries keep this order for callers, and a stem such as AbhayaLibre-Bold resolves to
     * templates/fonts/AbhayaLibre-Bold.ttf, or to the .otf file with the same stem.
     */
    override val fontList: List<Font> = listOf(
        Font("Abhaya Libre Bold", "AbhayaLibre-Bold"),
        Font("Abhaya Libre Regular", "AbhayaLibre-Regular"),
        Font("Alata Regular", "Alata-Regular"),
        Font("Alegreya Italic", "Alegreya-Italic"),
        Font("Alegreya Medium", "Alegreya-Medium"),
        Font("Alegreya Regular", "Alegreya-Regular"),
        Font("Antic Regular", "Antic-Regular"),
        Font("Antic Didone Regular", "AnticDidone-Regular"),
        Font("Arimo Regular", "Arimo-Regular"),
        Font("Arsenal Regular", "Arsenal-Regular"),
        Font("Barlow Semi Condensed Regular", "BarlowSemiCondensed-Regular"),
        Font("Bebas Neue Regular", "BebasNeue-Regular"),
        Font("Bebas Neue Bold", "BebasNeueBold"),
        Font("Cutive Mono Regular", "CutiveMono-Regular"),
        Font("EBGaramond Italic", "EBGaramond-Italic"),
        Font("EBGaramond Regular", "EBGaramond-Regular"),
        Font("Elsie Black", "Elsie-Black"),
        Font("Elsie Regular", "Elsie-Regular"),
        Font("Fahkwang Regular", "Fahkwang-Regular"),
        Font("Foglihten #06", "FoglihtenNo06"),
        Font("Foglihten #07", "FoglihtenNo07calt"),
        Font("Gilda Display Regular", "GildaDisplay-Regular"),
        Font("Italiana Regular", "Italiana-Regular"),
        Font("Jost Bold", "Jost-Bold"),
        Font("Jost Italic", "Jost-Italic"),
        Font("Jost Light", "Jost-Light"),
        Font("Jost Medium", "Jost-Medium"),
        Font("Jost Regular", "Jost-Regular"),
        Font("Kristi Regular", "Kristi-Regular"),
        Font("Montserrat Regular", "Montserrat-Regular"),
        Font("Nothing You Could Do", "NothingYouCouldDo"),
        Font("Old London Alternate", "OldLondonAlternate"),
        Font("Open Sans Bold", "OpenSans-Bold"),
        Font("Open Sans Regular", "OpenSans-Regular"),
        Font("Playfair Display Regular", "PlayfairDisplay-Regular"),
        Font("Playfair Display Regular Bold", "PlayfairDisplay-Regular_Bold"),
        Font("Playfair DisplaySC Bold", "PlayfairDisplaySC-Bold"),
        Font("Prida01 Bold", "Prida01Bold"),
        Font("Roboto Light", "Roboto-Light"),
        Font("Roboto Regular", "Roboto-Regular"),
        Font("Roboto Mono Regular", "RobotoMono-Regular"),
        Font("Rubik Mono One Regular", "RubikMonoOne-Regular"),
        Font("Tenor Sans", "TenorSans")
    )

    /**
     * Cache keyed by the exact byName string. It is a plain mutable map with no locking, and
     * entries are never evicted.
     */
    private val fonts = mutableMapOf<String, Typeface>()

    override fun getTypeface(byName: String): Typeface {
        fonts[byName]?.let { return it }
        // .ttf first, .otf as fallback
        val font = runCatching {
            Typeface.createFromAsset(app.assets, "templates/fonts/$byName.ttf")
        }.getOrElse {
            // Runs only when the .ttf load threw. If the .otf load also throws, that exception
            // leaves the method and nothing is cached for the name.
            Typeface.createFromAsset(app.assets, "templates/fonts/$byName.otf")
        }
        // Stored only after a successful load, so a later call with the same name returns this
        // same instance from the early lookup.
        fonts[byName] = font
        return font
    }
}
