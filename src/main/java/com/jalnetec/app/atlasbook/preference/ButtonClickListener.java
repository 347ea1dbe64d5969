package com.jalnetec.app.atlasbook.preference;

import android.view.View;

/** The erase button: takes the ticked rows and asks before erasing them; with none ticked it does nothing. */
class ButtonClickListener implements View.OnClickListener {
    private final HistorySetting activity;

    ButtonClickListener(HistorySetting activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        for (int i = 0; i < activity.checkedItems.length; i++) {
            activity.checkedItems[i] = activity.listView.isItemChecked(i);
        }
        if (activity.hasCheckedItems()) {
            activity.showDialog(activity.DELETE_DIALOG);
        }
    }
}
