package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.fragment.FragmentCallback;

/**
 * Closes the privacy policy page on the splash.
 */
class EulaPolicyListinerImpl implements FragmentCallback {

    final StartupActivity activity;

    EulaPolicyListinerImpl(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.popBackStackIfNeeded();
    }
}
