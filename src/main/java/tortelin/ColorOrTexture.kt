/*
 * A Parcelable choice between a palette color, a color taken from a picker, and a texture image,
 * which toPair flattens into a color-or-image pair.
 */
package tortelin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class ColorOrTexture : Parcelable {
    @Parcelize
    data class ColorFill(val color: Int, val accentColor: Boolean) : ColorOrTexture()
    @Parcelize
    data class CustomColor(val color: Int) : ColorOrTexture()
    @Parcelize
    data class TextureFill(val texture: TextureImage) : ColorOrTexture()
    /**
     * Exactly one side is non-null. Both color cases give (color, null), so Color(5, true) gives
     * (5, null) and drops premium. Texture gives (null, fullImage).
     */
    val toPair
        get() = when (this) {
            is ColorFill -> {
                color to null
            }
            is CustomColor -> {
                color to null
            }
            is TextureFill -> {
                null to texture.full
            }
        }
}
