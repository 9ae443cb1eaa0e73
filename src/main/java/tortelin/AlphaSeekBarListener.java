/*
 * Reacts to the colour picker's transparency bar by writing a new alpha into every colour the
 * dialog shows: the preset palette, each shade panel, and the dialog's current colour. Red, green
 * and blue are always kept. It also adjusts panel borders and check-icon tint so that faded panels
 * stay readable.
 */
package tortelin;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.drasaro.tortelin.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;

import java.util.Locale;

public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ColorPickerDialogFragment dialog;

    public AlphaSeekBarListener(ColorPickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Treats progress as 0–255 and shows it as a whole percent; for example, 128 gives 128 *
        // 100 / 255 = 50.19, displayed as "50%".
        dialog.transparencyPercentText.setText(String.format(Locale.ENGLISH, "%d%%", (int) (progress * 100.0 / 255.0)));

        // Inverted so more transparency means less alpha: progress 0 keeps alpha 255, and progress
        // 255 gives alpha 0.
        int alpha = 255 - progress;
        // Update the preset palette colors
        ColorPaletteAdapter mainAdapter = dialog.presetAdapter;
        for (int i = 0; i < mainAdapter.colors.length; i++) {
            int color = mainAdapter.colors[i];
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            dialog.presetAdapter.colors[i] = Color.argb(alpha, r, g, b);
        }
        mainAdapter.notifyDataSetChanged();

        // Update child color panels
        for (int i = 0; i < dialog.shadesLayout.getChildCount(); i++) {
            FrameLayout v = (FrameLayout) dialog.shadesLayout.getChildAt(i);
            ColorPanelView colorPanelView = v.findViewById(R.id.cpv_color_panel_view);
            ImageView imageView = v.findViewById(R.id.cpv_color_image_view);
            // Records the panel's original border colour once, on the first change, so it can be
            // restored when alpha rises above 165 again.
            if (v.getTag() == null) {
                v.setTag(colorPanelView.getBorderColor());
            }
            int color = colorPanelView.getColor();
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            int modifiedColor = Color.argb(alpha, r, g, b);
            // At alpha 165 or lower the border is drawn in the panel's own colour at full opacity,
            // so the faded swatch keeps a visible outline.
            if (alpha <= 165) {
                colorPanelView.setBorderColor(modifiedColor | 0xFF000000);
            } else {
                colorPanelView.setBorderColor((Integer) v.getTag());
            }
            // A panel whose tag is Boolean true is treated as the selected one; only its check
            // icon is retinted.
            if (colorPanelView.getTag() != null && (Boolean) colorPanelView.getTag()) {
                if (alpha <= 165) {
                    imageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                } else {
                    double luminance = ColorUtils.calculateLuminance(modifiedColor);
                    // Above the alpha cutoff, a light colour (luminance 0.65 or more) gets a black
                    // icon and a darker one gets white.
                    if (luminance >= 0.65) {
                        imageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                    } else {
                        imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    }
                }
            }

            colorPanelView.setColor(modifiedColor);
        }

        int r = Color.red(dialog.color);
        int g = Color.green(dialog.color);
        int b = Color.blue(dialog.color);
        dialog.color = Color.argb(alpha, r, g, b);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
