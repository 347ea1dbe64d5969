package com.jalnetec.app.atlasbook.commonui;

import android.view.ContextMenu;
import android.view.View;

import com.vznavigator.Tablet.R;

/** The long-press menu of a kept place: the actions the screen's onContextItemSelected runs. */
class RecentContextMenuListener implements View.OnCreateContextMenuListener {

    private final LocWizardChooseListActivity activity;

    RecentContextMenuListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo info) {
        menu.add(0, 2, 0, R.string.IDS_DELETE);
    }
}
