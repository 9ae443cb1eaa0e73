/*
 * Data class wrapping one ColorOrTexture; equality and copy follow that value.
 */
package tortelin

data class ModificationState(val colorOrTexture: ColorOrTexture)
