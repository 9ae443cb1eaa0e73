/*
 * Java stand-ins for the library classes the tree's copies of appcompat and colorpicker code
 * (cluster I: MenuItemAdapter, SubMenuWrapper, AlphaSeekBarListener) reach into. The real ones
 * (appcompat's BaseMenuWrapper, colorpicker's ColorPickerDialog fields and ColorPaletteAdapter)
 * are package-private, so these hold only what the copies use.
 */
package tortelin;

import android.content.Context;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.fragment.app.DialogFragment;

/** appcompat's MenuWrapperICS with BaseMenuWrapper's item wrapping (package-private there). */
class MenuWrapperBase extends MenuWrapperICS {
    final Context context;

    MenuWrapperBase(Context context, SupportMenu menu) {
        super(context, menu);
        this.context = context;
    }

    MenuItem wrapItem(MenuItem item) {
        return item instanceof SupportMenuItem ? new MenuItemWrapperICS(context, (SupportMenuItem) item) : item;
    }
}

/** colorpicker's ColorPaletteAdapter: the preset colours behind a grid. */
abstract class ColorPaletteAdapter extends BaseAdapter {
    int[] colors;
}

/** colorpicker's ColorPickerDialog fields that AlphaSeekBarListener updates. */
class ColorPickerDialogFragment extends DialogFragment {
    TextView transparencyPercentText;
    ColorPaletteAdapter presetAdapter;
    LinearLayout shadesLayout;
    int color;
}
