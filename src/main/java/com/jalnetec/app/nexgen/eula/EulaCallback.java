package com.jalnetec.app.nexgen.eula;

/**
 * Told when the user is done with the licence agreement page.
 */
public interface EulaCallback {
    void onComplete();
}
