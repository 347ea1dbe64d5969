package com.jalnetec.app.nexgen.resources.ui.base;

/** Told when a dialog is on screen. */
public interface ShowCallback {
    void onShow(DialogSpec dialog);
}
