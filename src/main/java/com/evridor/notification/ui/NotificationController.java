package com.evridor.notification.ui;

import android.app.Activity;
import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.notification.ui.model.Notification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The messages the user received: kept as they arrive, looked up by id, and handed to the app in
 * a sync (promotions and place messages apart). The kind of the newest message not yet synced
 * tells the app what a start from a notification is about.
 */
public class NotificationController {

    /** What a message not yet synced is. */
    public enum MessageType {
        TYPE_NONE,
        TYPE_SINGLE_PROMO_MESSAGE,
        TYPE_SINGLE_PLACE_MESSAGE
    }

    private static final Map<Long, Notification> received = new LinkedHashMap<Long, Notification>();
    private static MessageType unsynced = MessageType.TYPE_NONE;

    /** Keeps a message that arrived; it stays unsynced until the next sync. */
    public static synchronized void onNotificationReceived(Notification notification) {
        received.put(notification.getId(), notification);
        unsynced = notification.isPromo() ? MessageType.TYPE_SINGLE_PROMO_MESSAGE
                : MessageType.TYPE_SINGLE_PLACE_MESSAGE;
    }

    public static synchronized MessageType getUnSyncMessageType(Context context) {
        return unsynced;
    }

    public static synchronized Notification getNotification(Context context, long id) {
        return received.get(id);
    }

    /** Hands the listener the ids of the messages kept, promotions first, and marks them synced. */
    public static void syncNotificationFromServer(LTKContext ltkContext, Activity activity,
            SyncNotificationListener listener) {
        ArrayList<Long> promos = new ArrayList<Long>();
        ArrayList<Long> places = new ArrayList<Long>();
        synchronized (NotificationController.class) {
            for (Notification n : received.values()) {
                (n.isPromo() ? promos : places).add(n.getId());
            }
            unsynced = MessageType.TYPE_NONE;
        }
        listener.onSyncSuccess(promos, places);
    }
}
