/*
 * Keeps one shared upgrade controller, rebuilt only when a caller passes a different listener.
 */
package com.evridor.messagekit.upgrade;

import android.content.Context;

/**
 * The app's upgrade offers: one controller for the listener it reports to.
 */
public class UpgradeController {

    private static UpgradeController instance;

    private final Context context;
    private final UpgradeListener listener;

    private UpgradeController(Context context, UpgradeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static synchronized UpgradeController getInstance(Context context, UpgradeListener listener) {
        // The listener is compared by reference. A call with a new Context but the same listener
        // gets the existing instance, which still holds the Context it was built with.
        if (instance == null || instance.listener != listener) {
            instance = new UpgradeController(context, listener);
        }
        return instance;
    }
}
