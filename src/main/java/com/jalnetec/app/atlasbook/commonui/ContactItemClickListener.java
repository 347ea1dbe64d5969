/*
 * Turns a tapped contact into the chosen place by passing its postal address to the activity's
 * selectListPlace as a one-entry list.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** A tapped contact address is geocoded as the place chosen. */
class ContactItemClickListener implements AdapterView.OnItemClickListener {

    private final LocWizardChooseListActivity activity;

    ContactItemClickListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        int index = activity.cachedIndexes != null ? activity.cachedIndexes[position].intValue() : position;
        // The row comes from the shown adapter, which after filtering holds only the matching
        // rows, so the position is used as it is.
        java.util.Map row = (java.util.Map) parent.getItemAtPosition(position);
        ArrayList addresses = new ArrayList();
        addresses.add(row.get("CONTACT_POSTAL"));
        // Index 0 names the single address just added.
        activity.selectListPlace(addresses, 0);
    }
}
