package com.jalnetec.app.nexgen.fragment;

/**
 * Told when the user is done with a text page (licences, privacy policy).
 */
public interface FragmentCallback {
    void onComplete();
}
