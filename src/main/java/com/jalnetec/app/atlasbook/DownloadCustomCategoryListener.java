/*
 * Refreshes the core's place manager and shows a short toast when the custom category download
 * finishes, or a long toast when it fails; neither path reads the request id, the result or the
 * error.
 */
package com.jalnetec.app.atlasbook;

import android.content.Context;
import android.widget.Toast;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.vznavigator.Tablet.R;

/** The custom category's download: done, the places are read again; failed, the user is told. */
class DownloadCustomCategoryListener implements ActivityCallback {

    private final Context context;

    DownloadCustomCategoryListener(NotificationCustomPOIScreen screen) {
        // Holds only the application context, so the callback does not keep the notification
        // screen itself.
        this.context = screen.getApplicationContext();
    }

    public void onResult(int requestId, Object result) {
        AppContext.getInstance(context).getPoiManager().refresh();
        Toast.makeText(context, R.string.IDS_DOWNLOAD_COMPLETE, Toast.LENGTH_SHORT).show();
    }

    public void onError(int requestId, Exception error) {
        Toast.makeText(context, R.string.IDS_DOWNLOAD_FAILED, Toast.LENGTH_LONG).show();
    }
}
