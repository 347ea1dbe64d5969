package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.eula.EulaCallback;

/**
 * Closes the licence agreement page on the splash.
 */
class EulaListionerImpl implements EulaCallback {

    final StartupActivity activity;

    EulaListionerImpl(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.popBackStackIfNeeded();
    }
}
