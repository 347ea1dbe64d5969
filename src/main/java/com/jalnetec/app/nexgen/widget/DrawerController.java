package com.jalnetec.app.nexgen.widget;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.views.MenuPanel;

/**
 * Opens the side menu from the search box's list button and closes it again; while the menu is
 * open the search box buttons are hidden behind it.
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
        slideList.setOnClickListener(this);
    }

    public void openMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
        activity.updateSearchBoxButtons();
    }

    public boolean isMenuOpen() {
        return drawerLayout.isDrawerOpen(menuPanel);
    }

    @Override
    public void onClick(View v) {
        if (v == slideList) {
            openMenu();
        }
    }
}
