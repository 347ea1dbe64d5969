package com.jalnetec.app.atlasbook.mainmenu;

import android.app.Dialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

/** A main menu made of its entry buttons (CarouselMenuView.addEntries): they go off and on together; it has no dialogs or options of its own. */
abstract class EntryMenuView implements MenuView {

    LinearLayout entries;

    public Dialog createDialog(int id) {
        return null;
    }

    private void setEnabled(boolean enabled) {
        for (int i = 0; entries != null && i < entries.getChildCount(); i++) {
            entries.getChildAt(i).setEnabled(enabled);
        }
    }

    public void enable() {
        setEnabled(true);
    }

    public void disable() {
        setEnabled(false);
    }

    public void onCreateOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public void onStop() {
    }

    public void onDestroy() {
        entries = null;
    }
}
