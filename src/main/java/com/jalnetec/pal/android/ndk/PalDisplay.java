package com.jalnetec.pal.android.ndk;

import android.content.Context;
import android.util.DisplayMetrics;

/** The display the platform draws on, read once when the platform starts. */
public class PalDisplay {
    private static DisplayMetrics metrics;

    private PalDisplay() {
    }

    public static synchronized void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }
}
