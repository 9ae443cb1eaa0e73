/*
 * The colour picker dialog's fields that AlphaSeekBarListener updates (colorpicker's
 * ColorPickerDialog keeps them package-private).
 */
package tortelin;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

class ColorPickerDialogFragment extends DialogFragment {
    TextView transparencyPercentText;
    ColorPaletteAdapter presetAdapter;
    LinearLayout shadesLayout;
    int color;
}
