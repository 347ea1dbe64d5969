/*
 * Lets code on any thread show a toast with a chosen gravity and offset.
 */
package com.evridor.navigation.widget.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts from any thread: the toast is made on the main thread.
 */
public class ToastManager {

    public static void showToast(final Context context, final String message, final int duration,
            final int gravity, final int xOffset, final int yOffset) {
        // A Handler bound to the main looper runs the toast code on the main thread, whichever
        // thread calls. The method returns before the toast is made.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, message, duration);
                // The gravity and offsets are set before show, so the toast first appears where
                // they place it.
                toast.setGravity(gravity, xOffset, yOffset);
                toast.show();
            }
        });
    }
}
