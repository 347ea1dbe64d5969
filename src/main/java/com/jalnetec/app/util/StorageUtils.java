/*
 * Gives the free bytes of the file system that holds the app's files directory, and formats a byte
 * count as readable text for display.
 */
package com.jalnetec.app.util;

import android.content.Context;
import android.os.StatFs;
import android.text.format.Formatter;

import com.jalnetec.app.atlasbook.core.AppContext;

/** The room left for downloaded content (on the app's own storage). */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static long getAvailableStorage() {
        // Uses the app context held by AppContext, so that must be set up before this is called.
        StatFs stat = new StatFs(AppContext.getInstance().getContext().getFilesDir().getPath());
        return stat.getAvailableBytes();
    }

    public static String formatSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
