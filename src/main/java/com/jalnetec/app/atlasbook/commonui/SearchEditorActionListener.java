package com.jalnetec.app.atlasbook.commonui;

import android.widget.TextView;

/** Search on the keyboard runs the airport search of the typed text. */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final LocWizardChooseListActivity activity;

    SearchEditorActionListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
        new AirportSearchClickListener(activity).onClick(v);
        return true;
    }
}
