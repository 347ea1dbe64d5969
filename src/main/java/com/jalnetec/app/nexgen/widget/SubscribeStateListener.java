package com.jalnetec.app.nexgen.widget;

import android.app.Activity;
import android.os.Handler;

import com.jalnetec.app.nexgen.StartupActivity;

/**
 * Shows the subscription state on the screen it is made for; the dialogs it shows run on its
 * handler (the main thread).
 */
public class SubscribeStateListener {

    final Activity activity;
    final Handler handler;

    public SubscribeStateListener(Activity activity) {
        this.activity = activity;
        this.handler = new Handler(activity.getMainLooper());
    }

    /** Without a subscription the start screen shows the offer; with one it hides it. */
    public void onSubscribeStateChanged(boolean subscribed) {
        if (activity instanceof StartupActivity) {
            if (subscribed) {
                ((StartupActivity) activity).hideSubscribeView();
            } else {
                ((StartupActivity) activity).showSubscribeView();
            }
        }
    }
}
