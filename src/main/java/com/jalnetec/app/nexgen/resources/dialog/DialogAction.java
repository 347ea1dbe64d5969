package com.jalnetec.app.nexgen.resources.dialog;

/**
 * What a dialog does when the user confirms it.
 */
public interface DialogAction {
    void perform();
}
