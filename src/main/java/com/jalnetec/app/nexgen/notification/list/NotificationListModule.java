package com.jalnetec.app.nexgen.notification.list;

/**
 * The module that shows the list of the user's notifications; the host registers it with the engine.
 */
public class NotificationListModule {

    private static NotificationListModule instance;

    public static synchronized NotificationListModule getInstance() {
        if (instance == null) {
            instance = new NotificationListModule();
        }
        return instance;
    }
}
