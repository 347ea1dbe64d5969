/*
 * Keeps one shared server message controller, rebuilt when a caller passes a different LTK context
 * or listener.
 */
package com.evridor.messagekit;

import android.content.Context;

import com.evridor.common.LTKContext;

/**
 * The app's server messages: one controller for the LTK context, the app version and the listener
 * it reports to.
 */
public class ServerMessageController {

    private static ServerMessageController instance;

    private final LTKContext ltkContext;
    private final Context context;
    private final String appVersion;
    private final MessageListener listener;

    private ServerMessageController(LTKContext ltkContext, Context context, String appVersion,
            MessageListener listener) {
        this.ltkContext = ltkContext;
        this.context = context;
        this.appVersion = appVersion;
        this.listener = listener;
    }

    /**
     * Synchronized so that concurrent first calls cannot each build and store their own instance.
     */
    public static synchronized ServerMessageController getInstance(LTKContext ltkContext, Context context,
            String appVersion, MessageListener listener) {
        // Both checks compare by reference. A call with a new Context or app version but the same
        // LTK context and listener gets the existing instance, which still holds the values it was
        // built with.
        if (instance == null || instance.ltkContext != ltkContext || instance.listener != listener) {
            instance = new ServerMessageController(ltkContext, context, appVersion, listener);
        }
        return instance;
    }
}
