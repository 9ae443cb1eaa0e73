/*
 * The fonts a text can take: the catalogue the font picker lists, and the typeface of a font's
 * asset name.
 */
package tortelin

import android.graphics.Typeface
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface FontsUseCase {
    val fontList: List<Font>

    fun getTypeface(byName: String): Typeface

    /** A font's readable name, and the file stem of its asset under templates/fonts. */
    @Parcelize
    data class Font(val name: String, val typefaceName: String) : Parcelable
}
