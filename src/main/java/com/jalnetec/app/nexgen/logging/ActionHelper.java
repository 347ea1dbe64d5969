package com.jalnetec.app.nexgen.logging;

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

    public static synchronized List<String> getNotes() {
        return new ArrayList<String>(notes);
    }
}
