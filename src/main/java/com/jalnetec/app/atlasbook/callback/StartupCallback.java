package com.jalnetec.app.atlasbook.callback;

/** The start screen hears whether the user accepted the terms, declined them or left. */
public interface StartupCallback {

    void onAccept();

    void onCancel();

    void onDismiss();
}
