package com.jalnetec.app.nexgen.notification.detail;

/**
 * The module that shows one notification's details; the host registers it with the engine.
 */
public class NotificationDetailModule {

    private static NotificationDetailModule instance;

    public static synchronized NotificationDetailModule getInstance() {
        if (instance == null) {
            instance = new NotificationDetailModule();
        }
        return instance;
    }
}
