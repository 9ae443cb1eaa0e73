/*
 * appcompat's MenuWrapperICS with the item wrapping of its base class BaseMenuWrapper, which is
 * package-private in appcompat; SubMenuWrapper builds on it.
 */
package tortelin;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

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
