/*
 * Posts two notifications under fixed ids, so each new post replaces the previous one of the same
 * kind: MESSAGES for the new message count and DOWNLOAD for the download state. Every post goes
 * through post(), which builds on the app's own channel and gets its manager from manager(). The
 * last download text and its ongoing flag are kept in fields so refresh() can repost them; when
 * none is kept, as after a reboot, restore() shows the paused text.
 */
package com.jalnetec.app.atlasbook.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vznavigator.Tablet.R;

/**
 * The older app's status bar notifications: new place messages, and the map content download
 * (its state is counted in the settings so that it comes back after a reboot).
 */
public class NotificationHelper {

    static final int MESSAGES = 1;
    static final int DOWNLOAD = 2;
    private static final String CHANNEL = "atlasbook";

    private final AppContext app;
    private String downloadText;
    private boolean downloadOngoing;

    NotificationHelper(AppContext app) {
        this.app = app;
    }

    /**
     * On API 26 and later a notification needs an existing channel, so the channel is created here
     * at low importance on the first call.
     */
    private NotificationManager manager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.IDS_PRODNAME_REGISTERED), NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    /**
     * The notification id doubles as the PendingIntent request code, so the message and download
     * intents stay apart; FLAG_UPDATE_CURRENT puts the newest extras into an existing intent.
     */
    private void post(Context context, int id, String text, Intent open, boolean ongoing) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.atlas_notification).setContentTitle(
                context.getString(R.string.IDS_PRODNAME_REGISTERED)).setContentText(text).setOngoing(ongoing);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager(context).notify(id, builder.build());
    }

    /** Shows the count of new messages; the notification opens the screen that shows them. */
    public void updateNotification(Context screen, String total, int actionType) {
        // A null, empty or "0" count removes the message notification instead of showing zero
        // messages.
        if (total == null || total.length() == 0 || "0".equals(total)) {
            clearNotification(screen);
            return;
        }
        // The intent reopens the class of the calling screen and hands it the count and action
        // type as extras.
        Intent open = new Intent(screen, screen.getClass());
        open.putExtra("notification_total_number", total);
        open.putExtra("notification_action_type", actionType);
        post(screen.getApplicationContext(), MESSAGES,
                screen.getString(R.string.IDS_NEW_MESSAGES) + " " + total, open, false);
    }

    public void clearNotification(Context context) {
        manager(context).cancel(MESSAGES);
    }

    public void clear(Context context) {
        clearNotification(context);
    }

    /** Shows the download's state again after the message counts changed. */
    public void refresh(Context context) {
        // Nothing is reposted unless a download state was recorded in the settings count.
        if (AppSettings.getInstance(context).getEcmNotificationCount() > 0) {
            if (downloadText != null) {
                post(app.getContext(), DOWNLOAD, downloadText, null, downloadOngoing);
            } else {
                restore();
            }
        }
    }

    /** Puts the download notification back (after a reboot). */
    public void restore() {
        Context context = app.getContext();
        post(context, DOWNLOAD, context.getString(R.string.IDS_DOWNLOAD_PAUSED), null, false);
    }

    /** The download is paused (0) or running again (1); percent -1 when unknown. */
    public void updateDownloadState(int state, int percent, boolean ongoing) {
        Context context = app.getContext();
        // For example, state 1 with percent 42 gives the downloading text followed by " 42%";
        // percent -1 leaves the text without a percentage.
        String text = context.getString(state == 0 ? R.string.IDS_DOWNLOAD_PAUSED : R.string.IDS_DOWNLOADING)
                + (percent >= 0 ? " " + percent + "%" : "");
        // Recording the count lets refresh() know there is a download notification to bring back.
        AppSettings.getInstance(context).setEcmNotificationCount(1);
        downloadText = text;
        downloadOngoing = ongoing;
        post(context, DOWNLOAD, text, null, ongoing);
    }
}
