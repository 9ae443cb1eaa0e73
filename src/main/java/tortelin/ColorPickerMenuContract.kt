/*
 * What the colour picker asks of the screen that hosts it (the Complete preview's feed presenter,
 * the post editor's presenter): which tabs to show, the colour or texture in use, and where a
 * picked one goes.
 */
package tortelin

import io.reactivex.rxjava3.core.Observable

interface ColorPickerMenuContract {
    val colorStream: Observable<ColorOrTexture>

    fun onColorSelected(color: ColorOrTexture)

    fun displaySettings(): Observable<ColorScreenDisplaySettings>
}
