package com.jalnetec.app.nexgen.logging;

import android.content.Context;

import com.evridor.billing.util.Nimlog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start's timing notes: each is logged and kept, so the whole start can be read back.
 */
public class ActionHelper {

    private static final String TAG = "Startup";
    private static final List<String> notes = new ArrayList<String>();

    /** Logs a note of the start. */
    public static void logStartup(String note) {
        record(note);
    }

    /** Keeps and logs a note. */
    public static synchronized void record(String note) {
        notes.add(note);
        Nimlog.info(TAG, note);
    }

    /**
     * The navigation menu's extra items (ids 100000 and 100001). No menu in this app adds them and
     * nothing names what they open, so a click on one is only noted.
     */
    public static void launchFirstExtraItem(Context context) {
        record("navigation menu: first extra item");
    }

    public static void launchSecondExtraItem(Context context) {
        record("navigation menu: second extra item");
    }

    public static synchronized List<String> getNotes() {
        return new ArrayList<String>(notes);
    }
}
