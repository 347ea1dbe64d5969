/*
 * Keeps the waiting screen and its StartupCallback between events, since the dialog's buttons
 * answer later. START records the screen and RESUME reuses the one recorded before; both then
 * accept at once when the preference is stored, or show the terms dialog if none is showing.
 * finish() clears all held state before calling the callback, so each start is answered once.
 */
package com.jalnetec.app.atlasbook.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.callback.StartupCallback;
import com.vznavigator.Tablet.R;

/**
 * The start of the older app (events 30031 start, 30032 back, 30035 resume): the terms of use are
 * asked once; accepted (now or before), the start screen goes on, declined or left it closes.
 */
class StartupTerms implements RequestHandler {

    static final int START = 30031;
    static final int BACK = 30032;
    static final int RESUME = 30035;
    private static final String ACCEPTED = "terms_accepted";

    private final AppContext app;
    private Activity screen;
    private StartupCallback callback;
    private AlertDialog dialog;

    StartupTerms(AppContext app) {
        this.app = app;
    }

    public void handle(int id, Object[] params, Object caller) {
        if (id == START) {
            screen = (Activity) params[0];
            // A screen that does not implement StartupCallback leaves callback null, and the
            // handling below stops with nothing shown.
            callback = screen instanceof StartupCallback ? (StartupCallback) screen : null;
        } else if (id == BACK) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Back is answered as a decline, even while no dialog is up.
            finish(false);
            return;
        }
        // Also stops a RESUME that arrives after finish() has run or before any START.
        if (callback == null) {
            return;
        }
        if (android.preference.PreferenceManager.getDefaultSharedPreferences(app.getContext())
                .getBoolean(ACCEPTED, false)) {
            finish(true);
        } else if (dialog == null || !dialog.isShowing()) {
            // The dialog is not cancelable, so only a button or the back event ends it.
            dialog = new AlertDialog.Builder(screen).setTitle(R.string.IDS_TERMS_OF_USE)
                    .setMessage(R.string.IDS_TERMS_OF_USE_TEXT).setCancelable(false)
                    .setPositiveButton(R.string.IDS_ACCEPT, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface d, int which) {
                            android.preference.PreferenceManager.getDefaultSharedPreferences(app.getContext())
                                    .edit().putBoolean(ACCEPTED, true).apply();
                            finish(true);
                        }
                    }).setNegativeButton(R.string.IDS_DECLINE, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface d, int which) {
                            finish(false);
                        }
                    }).create();
            dialog.show();
        }
    }

    private void finish(boolean accepted) {
        StartupCallback waiting = callback;
        // Cleared before the callback runs, so a later back or resume finds no waiting callback
        // and does nothing.
        callback = null;
        screen = null;
        dialog = null;
        if (waiting != null) {
            if (accepted) {
                waiting.onAccept();
            } else {
                waiting.onCancel();
            }
        }
    }
}
