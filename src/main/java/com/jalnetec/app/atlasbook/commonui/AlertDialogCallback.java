package com.jalnetec.app.atlasbook.commonui;

/** Hears which button of a dialog shown by {@link AlertDialogHelper} was pressed. */
public interface AlertDialogCallback {
    void onRespond(int responseId);
}
