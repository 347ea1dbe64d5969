/*
 * Handles a file chosen in the GPS picker by passing the path to selectGpsFile and storeGpsFile.
 * It applies the change only when the path differs from the one given at construction, then closes
 * the picker activity.
 */
package com.jalnetec.app.nexgen.debug;

import com.jalnetec.app.nexgen.resources.AppContext;

class GpsChooseCallback implements SelectionListener {

    final GPSChooseActivity activity;
    final String initialPath;

    GpsChooseCallback(GPSChooseActivity activity, String initialPath) {
        this.activity = activity;
        this.initialPath = initialPath;
    }

    @Override
    public void onSelected(String path) {
        AppContext.getInstance().selectGpsFile(path);
        AppContext.getInstance().storeGpsFile(path);
        // Only apply when a different file than the initial one was chosen
        if (!initialPath.equals(path))
            AppContext.getInstance().applyGpsFileChange();
        activity.finish();
    }
}
