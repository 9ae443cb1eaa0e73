/*
 * A Parcelable choice between a palette color, a color taken from a picker, and a texture image,
 * which toPair flattens into a color-or-image pair.
 */
package tortelin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class ColorOrTexture : Parcelable {
    @Parcelize
    data class Color(val color: Int, val premium: Boolean) : ColorOrTexture()
    @Parcelize
    data class PickerColor(val currentColorPickedInPicker: Int) : ColorOrTexture()
    @Parcelize
    data class Texture(val texture: TextureImage) : ColorOrTexture()
    /**
     * Exactly one side is non-null. Both color cases give (color, null), so Color(5, true) gives
     * (5, null) and drops premium. Texture gives (null, fullImage).
     */
    val toPair
        get() = when (this) {
            is Color -> {
                color to null
            }
            is PickerColor -> {
                currentColorPickedInPicker to null
            }
            is Texture -> {
                null to texture.fullImage
            }
        }
}
