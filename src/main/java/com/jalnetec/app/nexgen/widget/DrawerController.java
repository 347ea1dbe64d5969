/*
 * Both the list button and every menu entry report clicks to one handler, which tells them apart
 * by identity: the button opens the drawer at the start edge, and any other view closes it and is
 * routed by its tag to a navigator screen. Closing also has the activity recheck the search box
 * buttons; opening does not.
 */
package com.jalnetec.app.nexgen.widget;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.views.MenuPanel;
import com.vznavigator.Tablet.R;

/**
 * Opens the side menu from the search box's list button and closes it again; while the menu is
 * open the search box buttons are hidden behind it. A tapped entry closes the menu and opens its
 * screen through the navigator.
 */
public class DrawerController implements View.OnClickListener {
    private final MainActivity activity;
    private final DrawerLayout drawerLayout;
    private final MenuPanel menuPanel;
    private final View slideList;

    public DrawerController(MainActivity activity, DrawerLayout drawerLayout, MenuPanel menuPanel, View slideList) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.menuPanel = menuPanel;
        this.slideList = slideList;
        // The controller is the click listener for the button and for all menu entries, so onClick
        // must separate them.
        slideList.setOnClickListener(this);
        menuPanel.setOnEntryClickListener(this);
    }

    public void openMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
        // Runs on every close, including the close before navigating to an entry's screen.
        activity.updateSearchBoxButtons();
    }

    public boolean isMenuOpen() {
        return drawerLayout.isDrawerOpen(menuPanel);
    }

    @Override
    public void onClick(View v) {
        if (v == slideList) {
            openMenu();
            return;
        }
        // The menu closes before the tag is read, so even an entry with an unknown id ends with
        // the menu shut.
        closeMenu();
        AppNavigator navigator = AppNavigator.getInstance();
        // Each entry's tag must hold the Integer id of its title string; a view with no tag fails
        // on the unboxing here.
        switch ((Integer) v.getTag()) {
            case R.string.action_settings:
                navigator.getNavigationController().showSettings();
                break;
            case R.string.IDS_WHATS_NEW_TITLE:
                navigator.openWhatsNew();
                break;
            case R.string.IDS_GIVE_FEEDBACK:
                // screen 1: the main screen's issue types
                navigator.openFeedback((short) 1);
                break;
            case R.string.IDS_ROADSIDE_ASSISTANCE:
                navigator.openRoadsideAssistance();
                break;
            case R.string.IDS_MY_ACCOUNT:
                navigator.openMyAccount();
                break;
            case R.string.IDS_END_USER_LICENSE_AGREEMENT:
                navigator.showEula();
                break;
            case R.string.IDS_LICENSES:
                navigator.showLicense();
                break;
            case R.string.IDS_ABOUT:
                navigator.openAbout();
                break;
            // Unmatched ids only close the menu.
            default:
                break;
        }
    }
}
