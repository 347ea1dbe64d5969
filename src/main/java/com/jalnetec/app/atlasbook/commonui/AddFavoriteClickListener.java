package com.jalnetec.app.atlasbook.commonui;

import android.view.View;

/** "Add a favorite" opens the favorite editor on a new place. */
class AddFavoriteClickListener implements View.OnClickListener {

    private final LocWizardChooseListActivity activity;

    AddFavoriteClickListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startFavoriteCreate();
    }
}
