package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** Back on the content updates: nothing changes; the list is built again next time. */
class UpdatesCancelListener implements DialogInterface.OnCancelListener {

    private final MainViewActivity activity;

    UpdatesCancelListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(1007);
    }
}
