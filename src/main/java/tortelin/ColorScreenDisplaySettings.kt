/*
 * An immutable settings value in which texturesEnabled is true unless set otherwise.
 */
package tortelin

data class ColorScreenDisplaySettings(
    val texturesEnabled: Boolean = true
)
