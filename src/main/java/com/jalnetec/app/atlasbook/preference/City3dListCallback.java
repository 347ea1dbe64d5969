/*
 * Passes the result of the 3D city list request to the city screen on the screen's UI thread. A
 * result goes to onCitiesReady and an error goes to onCityDownloadFailed.
 */
package com.jalnetec.app.atlasbook.preference;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.nb.contentmgr.EnhancedDataCityInformation;

/** The server's list of 3D cities for the city screen, on the screen's thread. */
class City3dListCallback implements ActivityCallback {
    private final CityActivity activity;

    City3dListCallback(CityActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, final Object result) {
        // Both handlers touch the screen's views and dialogs, so the work is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A result that is not a city array, including null, becomes an empty array, so
                // onCitiesReady never receives null.
                activity.onCitiesReady(result instanceof EnhancedDataCityInformation[]
                        ? (EnhancedDataCityInformation[]) result : new EnhancedDataCityInformation[0]);
            }
        });
    }

    public void onError(int requestId, Exception error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.onCityDownloadFailed();
            }
        });
    }
}
