/*
 * List adapter that shows a menu's entries as rows, either all visible items or only the
 * non-action ones. It always hides the currently expanded entry. Positions shift past the hidden
 * slot, and group dividers appear between rows of different groups.
 */
package tortelin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

public class MenuItemAdapter extends BaseAdapter {

    public MenuBuilder menu;
    /**
     * Index of the hidden expanded entry in the item list, or -1 when nothing is hidden.
     */
    public int expandedIndex = -1;
    public final boolean showAllItems;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;

    public boolean forceShowIcon;

    public MenuItemAdapter(MenuBuilder menu, LayoutInflater inflater, boolean showAllItems, int itemLayoutRes) {
        this.showAllItems = showAllItems;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;

        findExpandedIndex();
    }

    /**
     * Refreshes the menu's visible items and then searches the list that getItem reads by identity
     * for the expanded entry. It leaves -1 when there is none or it is absent.
     */
    public void findExpandedIndex() {
        final MenuItemImpl expandedItem = menu.getExpandedItem();
        if (expandedItem != null) {
            final ArrayList<MenuItemImpl> items = showAllItems ? menu.getVisibleItems() : menu.getNonActionItems();
            final int count = items.size();
            for (int i = 0; i < count; i++) {
                final MenuItemImpl item = items.get(i);
                if (item == expandedItem) {
                    expandedIndex = i;
                    return;
                }
            }
        }

        expandedIndex = -1;
    }

    @Override
    public MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items;
        if (showAllItems) {
            items = menu.getVisibleItems();
        } else {
            items = menu.getNonActionItems();
        }
        // Skips the hidden entry: with expandedIndex 2, positions 0 and 1 map directly, while
        // position 2 returns item 3.
        if (expandedIndex >= 0 && position >= expandedIndex) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        ArrayList<MenuItemImpl> items;
        if (showAllItems) {
            items = menu.getVisibleItems();
        } else {
            items = menu.getNonActionItems();
        }
        if (expandedIndex < 0) {
            return items.size();
        }
        // One row fewer, because the expanded entry is left out of the list.
        return items.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }

        int currentGroupId = getItem(position).getGroupId();
        // The first row compares with its own group, so a divider appears only where the group id
        // changes from the row above.
        int previousGroupId = position - 1 >= 0 ? getItem(position - 1).getGroupId() : currentGroupId;

        ((ListMenuItemView) convertView).setGroupDividerEnabled(menu.isGroupDividerEnabled()
                && currentGroupId != previousGroupId);

        final MenuView.ItemView menuView = ((MenuView.ItemView) convertView);
        if (forceShowIcon) {
            ((ListMenuItemView) convertView).setForceShowIcon(true);
        }
        menuView.initialize(getItem(position), 0);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputes the hidden index before notifying, so that getCount and getItem use the
        // current expanded entry.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
