package com.jalnetec.app.atlasbook.commonui;

import android.view.View;

/** The "more" button by the wizard's text box shows the earlier entries. */
class MoreClickListener implements View.OnClickListener {

    private final LocWizardActivity activity;

    MoreClickListener(LocWizardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchText.showDropDown();
    }
}
