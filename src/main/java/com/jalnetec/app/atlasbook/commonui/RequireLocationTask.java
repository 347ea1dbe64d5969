package com.jalnetec.app.atlasbook.commonui;

/**
 * Runs the action once location is on: at once if it is (or no resolution is wanted), else the
 * screen asks to turn it on and keeps the action for when the user comes back.
 */
class RequireLocationTask implements Runnable {

    private final BaseActivity activity;
    private final boolean attemptResolution;
    private final Runnable onSuccess;

    RequireLocationTask(BaseActivity activity, boolean attemptResolution, Runnable onSuccess) {
        this.activity = activity;
        this.attemptResolution = attemptResolution;
        this.onSuccess = onSuccess;
    }

    public void run() {
        if (attemptResolution && !activity.isLocationEnabled()) {
            activity.pendingAction = onSuccess;
            activity.showLocationDialog();
        } else if (onSuccess != null) {
            onSuccess.run();
        }
    }
}
