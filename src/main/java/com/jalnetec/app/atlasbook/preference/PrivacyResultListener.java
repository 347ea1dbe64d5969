/*
 * Carries the answer to PrivacyManager.save back to the UI thread. On success it may take over the
 * stored value; on failure it records the error. Either way it clears the saving state and removes
 * dialog 6, the one save showed.
 */
package com.jalnetec.app.atlasbook.preference;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.request.RequestResult;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.Pair;

/**
 * Hears the save of the privacy setting: the setting the server now holds becomes the screen's,
 * and the saving dialog closes (which closes the screen); a failure shows the error.
 */
class PrivacyResultListener implements ActivityCallback {
    private final PrivacySettingActivity activity;

    PrivacyResultListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, final Object result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The result is an array whose second element is the RequestResult. The first
                // returned pair's value becomes serverSetting, and hasChanged is set, only when
                // the server sent values back.
                RequestResult content = (RequestResult) ((Object[]) result)[1];
                if (content.getQueryResult() != null && content.getQueryResult().getGetValues().size() > 0) {
                    activity.serverSetting = ((Pair) content.getQueryResult().getGetValues().get(0)).getValue();
                    activity.hasChanged = true;
                }
                activity.setCurrentState(0);
                activity.removeDialog(6);
            }
        });
    }

    public void onError(int requestId, final Exception error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Errors other than NBException are wrapped, and the error dialog shows only while
                // the screen is not finishing.
                activity.lastError = error instanceof NBException ? (NBException) error : new NBException(2000);
                activity.setCurrentState(0);
                activity.removeDialog(6);
                if (!activity.isFinishing()) {
                    activity.showDialog(PrivacySettingActivity.DIALOG_ERROR);
                }
            }
        });
    }
}
