/*
 * Supplies fixed lookup tables: a list of package names and two color palettes. The palettes are
 * parsed once into ARGB integers when the object is first used.
 */
package tortelin

import android.graphics.Color

object ThemePalettes {
    /**
     * Fourteen names in a fixed order, then the product ids of the bundled premium templates. They
     * are plain strings, and nothing here checks that such packages are installed.
     */
    val skinPackages = listOf(
        "com.drasaro.tortelin.skin",
        "com.drasaro.tortelin.sunsets",
        "com.drasaro.tortelin.resize",
        "com.drasaro.tortelin.asap",
        "com.drasaro.tortelin.pierre",
        "com.drasaro.tortelin.nine_to_five",
        "com.drasaro.tortelin.en_vogue",
        "com.drasaro.tortelin.uffizi",
        "com.drasaro.tortelin.gild",
        "com.drasaro.tortelin.noir",
        "com.drasaro.tortelin.scent",
        "com.drasaro.tortelin.cadre",
        "com.drasaro.tortelin.portfolio",
        "com.drasaro.tortelin.subtitles",
        "com.drasaro.tortelin.dark_wood",
        "com.drasaro.tortelin.golden_hour"
    )

    /**
     * Forty-nine opaque colors. Color.parseColor turns each #rrggbb string into an int with alpha
     * ff, so #ffffff becomes 0xFFFFFFFF, which is -1 as a signed Int. A malformed entry would
     * throw IllegalArgumentException while the object initializes.
     */
    val colorPalette = listOf(
        "#ffffff","#e6e4e5","#6f6f6e","#1d1d1b","#000000",
        "#f6cec4","#e89d8f","#ad2f39","#b02424","#fdf4cc",
        "#fae87c","#efb05e","#ed793a","#e93323","#fcf0f1",
        "#f9dfe3","#f09cb5","#eb5098","#e93371","#e6d2e5",
        "#d39ed4","#b957aa","#a42189","#671187","#9dd0f7",
        "#85a8e7","#335aa6","#1d1b85","#23027e","#a8e7f5",
        "#83e3fb","#50b0cf","#3c89be","#173e7b","#deefe9",
        "#b3d1c6","#51b29f","#3e8b7e","#2d6951","#d1e9ab",
        "#a9d38e","#a1b548","#6b8736","#366437","#e3dac1",
        "#d4c595","#a1815c","#70442f","#3d3129"
    ).map { Color.parseColor(it) }

    /**
     * Forty accent colors, parsed the same way, so each index keeps the position of its commented
     * entry.
     */
    val accentPalette = listOf(
        "#fce3d6", // light peach
        "#ffc4aa", // soft orange
        "#ca6657", // deep coral
        "#a85044", // brick red
        "#76080b", // dark maroon
        "#fdf3e9", // cream champagne
        "#eac0a8", // tan orange
        "#e8754d", // rust orange
        "#ef5d35", // brick orange
        "#e50000", // strong pure red
        "#efefe8", // off white
        "#e1e2d4", // muted sage
        "#b3c2af", // green-gray
        "#667b68", // cool olive
        "#023c26", // forest green
        "#d3dbe2", // light slate blue
        "#b5c7d3", // steel blue gray
        "#578da3", // mid denim blue
        "#39708c", // teal slate
        "#1d566d", // deep navy slate
        "#eaf0f4", // icy white
        "#c7d9e7", // airy blue
        "#a0bde5", // soft marine blue
        "#658ec6", // classic blue
        "#0f4c82", // navy cobalt
        "#fbe8c8", // sand cream
        "#f5ca96", // gold tan
        "#d2924a", // copper tan
        "#c97223", // bronze orange
        "#4c2c1b", // dark chestnut
        "#fab824", // saffron yellow
        "#f6cf2a", // lemon yellow
        "#a0a037", // mustard
        "#77740e", // olive gold
        "#917d2f", // deep brass
        "#e8bfbb", // pink tan
        "#b5a0a7", // muted mauve gray
        "#8f7e84", // cool dusk gray
        "#c4b7d6", // light purple gray
        "#7a8193"  // blue slate
    ).map { Color.parseColor(it) }
}
