/*
 * Builds a result list's three alert dialogs, each one message with an OK button that only closes
 * it.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Activity;
import android.app.Dialog;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/**
 * A result list's dialogs: the request failed (3927453), no further results (3927451), and the
 * network failed (3927452).
 */
class SearchDialogFactory {
    private final Activity screen;

    SearchDialogFactory(Activity screen) {
        this.screen = screen;
    }

    /**
     * The primary and tertiary dialogs both show the could-not-process message; only the secondary
     * says no results were found.
     */
    Dialog createPrimaryDialog() {
        return message(R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
    }

    Dialog createSecondaryDialog() {
        return message(R.string.IDS_NO_RESULTS_FOUND);
    }

    Dialog createTertiaryDialog() {
        return message(R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
    }

    private Dialog message(int text) {
        return DialogFactory.createAlertBuilder(screen, true).setMessage(text).setPositiveButton(R.string.IDS_OK, null)
                .create();
    }
}
