/*
 * Takes the answer of the wizard list's address or airport lookup, which may arrive off the
 * screen's thread, and hands it to the activity on its UI thread. The flag set by expectAirports
 * when the answer arrives decides whether handleAirportResult or handleSearchResult gets it. A
 * failure shows the SERVER dialog, and the create methods build the OK-only message dialogs.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Dialog;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/**
 * The lookups of the wizard's list (a typed address, an airport) and their dialogs: the answer
 * goes to the list (the addresses or airports found); a failed lookup shows why.
 */
class ChooseDialogs implements ActivityCallback {

    /**
     * These are dialog ids for showDialog; SERVER is the one shown when a request fails.
     */
    static final int NO_RESULTS = 3927453;
    static final int NETWORK = 3927451;
    static final int SERVER = 3927452;

    private final LocWizardChooseListActivity activity;
    private boolean airports;

    ChooseDialogs(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    void expectAirports(boolean airports) {
        this.airports = airports;
    }

    /**
     * A result that is not a LookupResult is wrapped: an Integer keeps its value (5 becomes
     * LookupResult(5)), and anything else becomes NO_RESULTS.
     */
    public void onResult(int requestId, Object result) {
        final LookupResult lookup = result instanceof LookupResult ? (LookupResult) result
                : new LookupResult(result instanceof Integer ? ((Integer) result).intValue() : LookupResult.NO_RESULTS);
        // The flag is read and cleared here, before posting, so it covers only this answer and the
        // next lookup defaults to a search.
        final boolean forAirports = airports;
        airports = false;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.busy = false;
                if (forAirports) {
                    activity.handleAirportResult(lookup);
                } else {
                    activity.handleSearchResult(lookup);
                }
            }
        });
    }

    public void onError(int requestId, Exception error) {
        // Clearing the flag keeps a failed airport lookup from sending the next answer to the
        // airport handler.
        airports = false;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.busy = false;
                activity.showDialog(SERVER);
            }
        });
    }

    Dialog createDialogOne() {
        // OK has no listener, so pressing it only closes the dialog.
        return DialogFactory.createBuilder(activity, true).setMessage(R.string.IDS_NO_RESULTS_FOUND)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }

    Dialog createDialogTwo() {
        return DialogFactory.createBuilder(activity, true).setMessage(R.string.IDS_CHECK_NETWORK_CONNECTION)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }

    Dialog createDialogThree() {
        return DialogFactory.createBuilder(activity, true).setMessage(R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }
}
