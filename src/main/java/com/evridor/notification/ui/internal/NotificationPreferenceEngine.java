/*
 * Lazily created singleton that writes the intent action and product name under fixed keys into
 * one private preferences file; each write is applied asynchronously.
 */
package com.evridor.notification.ui.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** The notification kit's settings, kept in the app's shared preferences. */
public class NotificationPreferenceEngine {
    private static final String PREFERENCES = "ltk_notification";
    private static final String KEY_INTENT_ACTION = "notification_intent_action";
    private static final String KEY_PRODUCT_NAME = "product_name";

    private static NotificationPreferenceEngine instance;

    private final SharedPreferences preferences;

    private NotificationPreferenceEngine(Context context) {
        // The application context is used rather than the caller's, so the singleton does not keep
        // a passed-in activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls cannot create two instances; the context passed on later
     * calls is ignored.
     */
    public static synchronized NotificationPreferenceEngine getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationPreferenceEngine(context);
        }
        return instance;
    }

    /** The action of the intent that a notification starts. */
    public void saveNotificationIntentAction(String action) {
        // apply() updates memory at once and writes to disk in the background without reporting
        // failure.
        preferences.edit().putString(KEY_INTENT_ACTION, action).apply();
    }

    public void saveProductName(String productName) {
        preferences.edit().putString(KEY_PRODUCT_NAME, productName).apply();
    }
}
