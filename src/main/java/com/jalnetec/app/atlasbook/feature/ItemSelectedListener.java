package com.jalnetec.app.atlasbook.feature;

import android.view.View;
import android.widget.AdapterView;

/** The bundle the keys move to is kept, to be selected again on return. */
class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final BundleListActivity activity;

    ItemSelectedListener(BundleListActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.pendingRequestCode = position;
    }

    public void onNothingSelected(AdapterView parent) {
        activity.pendingRequestCode = -1;
    }
}
