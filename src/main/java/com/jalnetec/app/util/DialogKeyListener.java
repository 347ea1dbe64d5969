package com.jalnetec.app.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Keeps a dialog open on the search key (which would otherwise close it and open search). */
public class DialogKeyListener implements DialogInterface.OnKeyListener {

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
