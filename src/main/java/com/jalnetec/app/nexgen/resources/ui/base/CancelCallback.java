package com.jalnetec.app.nexgen.resources.ui.base;

/** Told when a dialog is cancelled. */
public interface CancelCallback {
    void onCancel(DialogSpec dialog);
}
