/*
 * Fluent wrapper over the platform notification builder. Each setter forwards to one builder call
 * and returns this so calls can chain, and build() produces the notification from whatever was
 * set. Only the large-icon setter does extra work, decoding a resource into a bitmap. Setters may
 * be called in any order, and a repeated setter overwrites its earlier value.
 */
package com.evridor.notification.ui.remoteviews;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Builds the app's status-bar notification: icons, ticker, title and text of its normal (not
 * expanded) view, the intent a tap starts, and whether it stays and cancels itself.
 */
public class CustomNotificationBuilder {

    private final Context context;
    private final Notification.Builder builder;

    public CustomNotificationBuilder(Context context) {
        // Kept only for the resource lookup in setNormalLargeIcon.
        this.context = context;
        this.builder = new Notification.Builder(context);
    }

    public CustomNotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public CustomNotificationBuilder setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    public CustomNotificationBuilder setSmallIcon(int iconRes) {
        builder.setSmallIcon(iconRes);
        return this;
    }

    public CustomNotificationBuilder setNormalLargeIcon(int iconRes) {
        // Decoded at call time on the calling thread; a resource that cannot be decoded as an
        // image yields null, which leaves no large icon.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes));
        return this;
    }

    public CustomNotificationBuilder setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public CustomNotificationBuilder setTickerText(CharSequence tickerText) {
        builder.setTicker(tickerText);
        return this;
    }

    public CustomNotificationBuilder setNormalContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public CustomNotificationBuilder setNormalContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public Notification build() {
        return builder.build();
    }
}
