package tortelin

/**
 * Closed set of color-picker outcomes: a tap on the pick-your-own cell, tab selection by index,
 * picked color, or picked color-or-texture.
 */
sealed class ColorPickerEvent : ViewEvent {


    object OwnColorClicked : ColorPickerEvent()

    data class TabSelected(val idx: Int) : ColorPickerEvent()

    data class ColorPicked(val color: Int) : ColorPickerEvent()

    data class ColorOrTexturePicked(val colorOrTexture: ColorOrTexture) : ColorPickerEvent()
}
