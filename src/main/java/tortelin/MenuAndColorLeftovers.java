/*
 * Java stand-ins for the library classes the tree's copies of appcompat and colorpicker code
 * (cluster I: MenuItemAdapter, SubMenuWrapper, AlphaSeekBarListener) reach into. The real ones
 * (appcompat MenuBuilder/MenuItemImpl fields, colorpicker's ColorPickerDialog fields and
 * ColorPaletteAdapter) are private or package-private, so these hold only what the copies use.
 */
package tortelin;

import android.content.Context;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.graphics.ColorUtils;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/** appcompat's MenuItemImpl as the adapter reads it: its group and whether it shows as an action. */
class MenuEntry {
    final int groupId;
    boolean visible = true;
    boolean actionButton;

    MenuEntry(int groupId) {
        this.groupId = groupId;
    }
}

/** appcompat's MenuBuilder as the adapter reads it: items, the visible ones and the expanded one. */
class MenuModel {
    final ArrayList<MenuEntry> items = new ArrayList<>();
    final ArrayList<MenuEntry> visibleItems = new ArrayList<>();
    MenuEntry expandedItem;
    boolean groupDividerEnabled;

    void updateVisibleItems() {
        visibleItems.clear();
        for (MenuEntry item : items) {
            if (item.visible) {
                visibleItems.add(item);
            }
        }
    }

    ArrayList<MenuEntry> getNonActionItems() {
        updateVisibleItems();
        ArrayList<MenuEntry> nonActionItems = new ArrayList<>();
        for (MenuEntry item : visibleItems) {
            if (!item.actionButton) {
                nonActionItems.add(item);
            }
        }
        return nonActionItems;
    }

    boolean isGroupDividerEnabled() {
        return groupDividerEnabled;
    }
}

/** appcompat's MenuView. */
interface MenuPanel {
    interface ItemView {
        void initialize(MenuEntry item, int menuType);
    }
}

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

interface SubMenuDelegate extends SupportSubMenu {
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

final class ColorTools {
    static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }
}
