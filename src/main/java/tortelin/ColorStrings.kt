/*
 * Colour ints as the database stores them: "#AARRGGBB" strings, which Color.parseColor reads back.
 */
package tortelin

/** The same colour, fully opaque. */
fun Int.normalizeColor(): Int = this or 0xFF000000.toInt()

/** "#AARRGGBB", e.g. Color.RED gives "#FFFF0000". */
fun Int.toColorString(): String = String.format("#%08X", this)
