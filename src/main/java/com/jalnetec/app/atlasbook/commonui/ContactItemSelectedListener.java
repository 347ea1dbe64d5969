package com.jalnetec.app.atlasbook.commonui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** The row the keys move to is the one a context menu acts on. */
class ContactItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final LocWizardChooseListActivity activity;

    ContactItemSelectedListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.pendingRequestCode = activity.cachedIndexes != null
                ? activity.cachedIndexes[position].intValue() : position;
    }

    public void onNothingSelected(AdapterView parent) {
        activity.pendingRequestCode = -1;
    }
}
