/*
 * Keeps the overflow grid menu in step with navigation state: it builds a navigation list and an
 * app list of MenuEntry objects from the NavuiContext, pushes both into the MenuView, and opens or
 * closes the view when menu-press events arrive. Showing and hiding go through showMenu and
 * hideMenu, so the view, the menuShowing flag, the context's menu flag and the MENU_SHOW or
 * MENU_DISMISS event change together. While a recalculation, option change or detour is pending,
 * the recalculating flag blocks menu presses until a received, error or cancel event clears it.
 * setWidget has to run before activation, because hideMenu and reloadMenus call the view directly.
 */
package com.evridor.navigation.widget.view.menu2;

import com.evridor.navigation.widget.MenuItem;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.internal.state.MenuKey;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class GridMenuPresenter extends PresenterBase {
    private final List appMenus = new ArrayList();
    private final List navMenus = new ArrayList();
    private boolean menuShowing = false;
    private boolean recalculating;
    private MenuView view;

    /**
     * Items with a positive position are appended; all others are inserted at the front. Because
     * reloadMenus feeds items sorted by ascending position, non-positive items end up reversed.
     * For example, positions -1, 0, 2, 5 give [0, -1, 2, 5], and in navMenus the 0 and -1 items
     * land before the internal entries.
     */
    private void addItem(List menuList, MenuItem menuItem) {
        if (menuItem.getPosition() > 0) {
            menuList.add(menuList.size(), new MenuEntry(this, menuItem));
        } else {
            menuList.add(0, new MenuEntry(this, menuItem));
        }
    }

    /**
     * Does not check menuShowing, so MENU_DISMISS is sent on every call, including from
     * onActivate, onDeactivate and the recalculation events.
     */
    private void hideMenu(boolean showAnimation) {
        this.view.hide(showAnimation);
        this.menuShowing = false;
        this.navuiContext.setMenuShowing(false);
        sendEvent(EventID.MENU_DISMISS, null);
    }

    private boolean hasNoMenus() {
        return this.navMenus.isEmpty() && this.appMenus.isEmpty();
    }

    /**
     * Reloading before each show means names and icons reflect current state, such as the mute
     * toggle, at the moment the menu opens.
     */
    private void showMenu(boolean showAnimation) {
        reloadMenus();
        this.view.show(showAnimation);
        this.menuShowing = true;
        this.navuiContext.setMenuShowing(true);
        sendEvent(EventID.MENU_SHOW, null);
    }

    void dismiss() {
        hideMenu(true);
    }

    /**
     * A customer MenuItem handles its own click and the event carries null data. An internal
     * MenuKey reaches listeners as the only element of the event data. The menu closes after the
     * event is sent.
     */
    void onItemSelected(MenuEntry menuEntry) {
        Object menuObject = menuEntry.getMenuObject();
        Object[] data = null;
        if (menuObject instanceof com.evridor.navigation.widget.MenuItem) {
            ((com.evridor.navigation.widget.MenuItem) menuObject).onClick();
        } else {
            data = new Object[]{menuObject};
        }
        sendEvent(EventID.MENU_SELECTED, data);
        hideMenu(true);
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.OVERFLOW_MENU;
    }

    @Override
    public void notifyEvent(PresenterEvent presenterEvent) {
        switch (presenterEvent.getEventID()) {
            case MENU_PRESSED:
                // The press is ignored during recalculation, when the event carries no data, or
                // when both lists are empty, so an empty grid never opens.
                if (!this.recalculating &&
                        presenterEvent.getData() != null &&
                        presenterEvent.getData().length > 0 &&
                        !hasNoMenus()) {
                    if (this.menuShowing) {
                        hideMenu(true);
                    } else {
                        showMenu(true);
                    }
                }
                return;
            case RECALC:
            case CHANGING_OPTIONS:
            case DETOUR:
                // Closes at once without animation and blocks presses until one of the events in
                // the next group arrives.
                this.recalculating = true;
                hideMenu(false);
                return;
            case RECALC_RECEIVED:
            case RECALC_ERROR:
            case CANCEL_DETOUR:
            case DETOUR_RECEIVED:
            case ROUTE_RECEIVED:
                this.recalculating = false;
                hideMenu(false);
                return;
            case MENU_RELOAD:
                reloadMenus();
                return;
            case BACK_PRESSED_WITH_MENU_ON:
            case LIST_OPENED:
            case LIST_CLOSED:
                // Hides only when the menu is open, so these events do not send a MENU_DISMISS of
                // their own.
                if (this.menuShowing) {
                    hideMenu(true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns true only when the press closed the menu. The widget's key listener passes this on
     * as consumed.
     */
    public boolean onBackPressed() {
        if (!this.menuShowing) {
            return false;
        }
        hideMenu(true);
        return true;
    }

    @Override
    protected void onDeactivate() {
        hideMenu(false);
    }

    @Override
    public void setWidget(Widget view) {
        // The widget must implement MenuView. Registering this presenter on it lets the view
        // forward taps and the back key back here.
        this.view = (MenuView) view;
        this.view.setGridflowMenuPresenter(this);
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // Activation starts with the menu closed and the lists rebuilt from the context's current
        // menus.
        hideMenu(false);
        reloadMenus();
    }

    /**
     * Rebuilds both lists from scratch. Internal keys go into navMenus first, then customized
     * items sorted by position are split: type 0 joins navMenus and any other type joins appMenus.
     * A null array from the context adds nothing for that source, and Arrays.sort reorders the
     * returned array in place.
     */
    private void reloadMenus() {
        this.appMenus.clear();
        this.navMenus.clear();
        MenuKey[] internalMenus = this.navuiContext.getInternalMenus();
        if (internalMenus != null) {
            for (MenuKey menuKey : internalMenus) {
                this.navMenus.add(new MenuEntry(this, menuKey));
            }
        }
        com.evridor.navigation.widget.MenuItem[] customizedMenus = this.navuiContext.getCustomizedMenus();
        if (customizedMenus != null) {
            Arrays.sort(customizedMenus, new Comparator<com.evridor.navigation.widget.MenuItem>() {
                public int compare(com.evridor.navigation.widget.MenuItem menuItem1,
                                   com.evridor.navigation.widget.MenuItem menuItem2) {
                    return menuItem1.getPosition() - menuItem2.getPosition();
                }
            });
            for (com.evridor.navigation.widget.MenuItem menuItem : customizedMenus) {
                if (menuItem.getType() == 0) {
                    addItem(this.navMenus, menuItem);
                } else {
                    addItem(this.appMenus, menuItem);
                }
            }
        }
        // The view copies these lists into its own, so later clears here do not empty the grids
        // until the next load.
        this.view.loadNavData(this.navMenus);
        this.view.loadAppData(this.appMenus);
    }
}
