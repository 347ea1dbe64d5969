package com.jalnetec.app.nexgen.resources.ui.base;

/** Told which button of a dialog was pressed (DialogInterface.BUTTON_*). */
public interface ButtonCallback {
    void onClick(DialogSpec dialog, int which);
}
