package com.jalnetec.app.nexgen.resources.ui.base;

/** Told when a dialog is gone. */
public interface DismissCallback {
    void onDismiss(DialogSpec dialog);
}
