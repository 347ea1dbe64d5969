package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Yes to clearing my searches: the saved searches are deleted on the server and here. */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final FindMySearchActivity screen;

    DeleteConfirmListener(FindMySearchActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.clearSearchHistory();
    }
}
