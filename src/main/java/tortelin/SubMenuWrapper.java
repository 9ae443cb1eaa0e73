/*
 * Adapts a SupportSubMenu to Android's SubMenu interface by forwarding each header and icon call
 * to the delegate. The setters return this wrapper rather than the delegate, so chained calls keep
 * going through the wrapper. getItem is the only method that changes a result: it passes the
 * delegate's item through wrapItem before returning it.
 */
package tortelin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

public class SubMenuWrapper extends MenuWrapperBase implements SubMenu {
    
    public final SupportSubMenu menu;
    
    public SubMenuWrapper(Context context, SupportSubMenu menu) {
        super(context, menu);
        // The delegate goes to the superclass and is also kept here with its SupportSubMenu type,
        // so the submenu-only calls below can reach it.
        this.menu = menu;
    }
    
    @Override
    public void clearHeader() {
        menu.clearHeader();
    }
    
    @Override
    public MenuItem getItem() {
        return wrapItem(menu.getItem());
    }
    
    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        menu.setHeaderIcon(iconRes);
        return this;
    }
    
    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        menu.setHeaderTitle(titleRes);
        return this;
    }
    
    @Override
    public SubMenu setHeaderView(View view) {
        menu.setHeaderView(view);
        return this;
    }
    
    @Override
    public SubMenu setIcon(int iconRes) {
        menu.setIcon(iconRes);
        return this;
    }
    
    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        menu.setHeaderIcon(icon);
        return this;
    }
    
    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        menu.setHeaderTitle(title);
        return this;
    }
    
    @Override
    public SubMenu setIcon(Drawable icon) {
        menu.setIcon(icon);
        return this;
    }
}
