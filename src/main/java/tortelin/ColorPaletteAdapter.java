/*
 * The preset colours behind the colour picker dialog's grid, as AlphaSeekBarListener reads them
 * (colorpicker's own ColorPaletteAdapter is package-private).
 */
package tortelin;

import android.widget.BaseAdapter;

abstract class ColorPaletteAdapter extends BaseAdapter {
    int[] colors;
}
