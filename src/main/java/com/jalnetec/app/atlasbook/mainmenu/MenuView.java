package com.jalnetec.app.atlasbook.mainmenu;

import android.app.Dialog;
import android.view.Menu;
import android.view.MenuItem;

/** What the main screen shows as its menu (the map with the menu, or the carousel); it follows the screen's life. */
public interface MenuView {

    void init();

    Dialog createDialog(int id);

    void enable();

    void disable();

    void onConfigurationChanged();

    void onCreateOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    void onPrepareOptionsMenu(Menu menu);

    void onResume();

    void onPause(boolean shutdown);

    void onStop();

    void onDestroy();
}
