/*
 * Push registration runs on a new worker thread named "GcmRegister", because the register call
 * blocks. The worker posts its result through a handler bound to the main looper, and a failure is
 * only logged. The single shared instance holds no state, so concurrent calls each start their own
 * thread.
 */
package com.evridor.notification.ui.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evridor.notification.ui.widget.register.NotificationRegisterListener;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/** Registers the device with the push-messaging service, off the main thread, and hands the id to the listener. */
public class NotificationManagerInternal {
    private static final String TAG = "NotificationManager";
    private static final NotificationManagerInternal INSTANCE = new NotificationManagerInternal();

    public static NotificationManagerInternal getInstance() {
        return INSTANCE;
    }

    /** A refusal of the service is logged and the listener is not called. */
    public void registerGCM(final Context context, final NotificationRegisterListener listener, final String senderId) {
        // Built on the calling thread but tied to the main looper, so the later post runs on the
        // main thread whatever thread called registerGCM.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking network call; this is why it runs on the worker and not on the
                    // caller's thread.
                    final String id = GoogleCloudMessaging.getInstance(context).register(senderId);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null listener is allowed: the registration still happens and its
                            // id is dropped.
                            if (listener != null) {
                                listener.onRegisterSuccess(id);
                            }
                        }
                    });
                } catch (IOException e) {
                    // No retry is made; only a later call to registerGCM starts a fresh attempt.
                    Log.w(TAG, "push registration refused: " + e.getMessage());
                }
            }
        }, "GcmRegister").start();
    }
}
