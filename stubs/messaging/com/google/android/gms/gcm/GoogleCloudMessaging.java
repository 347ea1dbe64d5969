/*
 * Stand-in for Google Cloud Messaging, the outside push-messaging service that the notification
 * kit registers the device with (com.evridor.notification.ui.internal.NotificationManagerInternal).
 * The service can't be had here, so this stand-in plays it: register() hands out a registration id
 * for the app and senders, the same one each time for the same senders, as the service does;
 * a sender id it can't read is refused with the service's error. It delivers no messages.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleCloudMessaging {
    /** The service's error for a sender id it does not know. */
    public static final String ERROR_INVALID_SENDER = "INVALID_SENDER";

    private static final Map<String, String> registered = new HashMap<>();

    private final String packageName;

    private GoogleCloudMessaging(Context context) {
        this.packageName = context.getPackageName();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** Registers this app with the senders; blocks as the service does, so it is called off the main thread. */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException(ERROR_INVALID_SENDER);
        }
        String key = packageName + ":" + String.join(",", senderIds);
        for (String senderId : senderIds) {
            if (senderId == null || !senderId.matches("[0-9]+")) {
                throw new IOException(ERROR_INVALID_SENDER);
            }
        }
        synchronized (registered) {
            String id = registered.get(key);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                registered.put(key, id);
            }
            return id;
        }
    }
}
