/*
 * Wraps either an internal MenuKey or a customer MenuItem so the grid can read both the same way,
 * working out the label and icon on each call rather than storing them. A MenuItem supplies its
 * own values. The Mute key follows the context's current muted state, and other keys are looked up
 * through MenuHelper.
 */
package com.evridor.navigation.widget.view.menu2;

import android.content.Context;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.MenuItem;
import com.evridor.navigation.widget.internal.state.MenuHelper;
import com.evridor.navigation.widget.internal.state.MenuKey;

class MenuEntry {
    final GridMenuPresenter presenter;
    private MenuKey menuKey;
    private MenuItem menuItem;

    public MenuEntry(GridMenuPresenter presenter, MenuItem menuItem) {
        // A MenuItem entry keeps MenuKey.Invalid as its key rather than null.
        this.menuKey = MenuKey.Invalid;
        this.presenter = presenter;
        this.menuItem = menuItem;
    }

    public MenuEntry(GridMenuPresenter presenter, MenuKey menuKey) {
        this.menuKey = MenuKey.Invalid;
        this.presenter = presenter;
        this.menuKey = menuKey;
    }

    /**
     * The item takes priority; the presenter checks the returned type to choose between onClick
     * and sending the key as event data.
     */
    public Object getMenuObject() {
        return this.menuItem != null ? this.menuItem : this.menuKey;
    }

    public int getImageId() {
        if (this.menuItem != null) {
            return this.menuItem.getImageId();
        }
        // While muted the entry offers unmute, so its icon and label show the action a tap would
        // take.
        if (this.menuKey == MenuKey.Mute) {
            return this.presenter.navuiContext.isMuted()
                    ? R.drawable.com_evridor_navui_menu_icon_unmute
                    : R.drawable.com_evridor_navui_menu_icon_mute;
        } else {
            return MenuHelper.getImageId(this.presenter.navuiContext.getContext(), menuKey);
        }
    }

    public String getName() {
        if (this.menuItem != null) {
            return this.menuItem.getName();
        }
        if (this.menuKey == MenuKey.Mute) {
            Context ctx = this.presenter.navuiContext.getContext();
            return this.presenter.navuiContext.isMuted() ?
                    ctx.getString(R.string.com_evridor_navui_unmute) :
                    ctx.getString(R.string.com_evridor_navui_mute);
        }
        return MenuHelper.getText(this.presenter.navuiContext.getContext(), this.menuKey);
    }
}
