package com.evridor.notification.ui;

import android.app.Activity;
import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.notification.ui.model.Notification;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import ltk.sdk.MessageHandler;
import ltk.sdk.MessageItem;
import ltk.sdk.MessageList;
import ltk.sdk.MessageRequestListener;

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
    /** The server time of the last message list; the next sync asks for what came after it. */
    private static long lastSync;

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

    /**
     * Asks the server for the messages sent since the last sync, keeps them (a message with a
     * place is a place message, one without a promotion), then hands the listener the ids of the
     * messages kept, promotions first, on the activity's thread, and marks them synced.
     */
    public static void syncNotificationFromServer(LTKContext ltkContext, final Activity activity,
            final SyncNotificationListener listener) {
        NBIContextImpl impl = (NBIContextImpl) ltkContext.getInternalObject();
        MessageHandler handler = MessageHandler.create(new MessageRequestListener() {
            public void onMessages(MessageList messages, MessageHandler h) {
                synchronized (NotificationController.class) {
                    for (int i = 0; i < messages.size(); i++) {
                        MessageItem item = messages.getItem(i);
                        Place place = null;
                        if (item.hasPlace()) {
                            Location at = new Location();
                            at.setLatitude(item.getLatitude());
                            at.setLongitude(item.getLongitude());
                            place = new Place(at);
                            place.setName(item.getPlaceName());
                        }
                        Notification n = new Notification(Long.parseLong(item.getId()), place == null,
                                item.getText(), place);
                        received.put(n.getId(), n);
                    }
                    lastSync = messages.getTimestamp();
                }
                onUiThread(activity, new Runnable() {
                    public void run() {
                        handOver(listener);
                    }
                });
            }

            public void onRequestStart(LaneInformation2 request) {
            }

            public void onRequestProgress(int progress, LaneInformation2 request) {
            }

            public void onRequestComplete(LaneInformation2 request) {
            }

            public void onRequestCancelled(LaneInformation2 request) {
                onUiThread(activity, new Runnable() {
                    public void run() {
                        listener.onCancelled();
                    }
                });
            }

            public void onRequestError(NBException exception, LaneInformation2 request) {
                onUiThread(activity, new Runnable() {
                    public void run() {
                        listener.onError();
                    }
                });
            }

            public void onRequestTimedOut(LaneInformation2 request) {
                onRequestError(null, request);
            }
        }, impl.getNBContext());
        long since;
        synchronized (NotificationController.class) {
            since = lastSync;
        }
        handler.request(since, impl.getLocale());
    }

    private static void onUiThread(Activity activity, Runnable task) {
        if (activity != null) {
            activity.runOnUiThread(task);
        } else {
            task.run();
        }
    }

    /** Hands the listener the ids of the messages kept, promotions first, and marks them synced. */
    private static void handOver(SyncNotificationListener listener) {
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
