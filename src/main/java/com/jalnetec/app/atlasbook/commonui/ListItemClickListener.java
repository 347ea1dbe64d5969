package com.jalnetec.app.atlasbook.commonui;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a row of the wizard's list goes to the list's host. */
class ListItemClickListener implements AdapterView.OnItemClickListener {

    private final LocWizardListView list;

    ListItemClickListener(LocWizardListView list) {
        this.list = list;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        list.host.onItemSelected(position);
    }
}
