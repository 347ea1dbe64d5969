package com.jalnetec.app.atlasbook.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Hashtable;

/**
 * The app-to-app session of the older app: the command another app (or a navigation SMS) sent,
 * kept until the main screen handles it. A command is "key=value&key=value..." text; SMS text
 * that arrives while a session waits is added to it.
 */
public class App2AppSession {

    /** The event the core posts when a command arrives (its parameters: the session data). */
    public static final int EVENT_COMMAND = 10016;

    private final AppContext app;
    private final Hashtable sessionData = new Hashtable();

    App2AppSession(AppContext app) {
        this.app = app;
    }

    public synchronized Hashtable getSessionData() {
        return sessionData;
    }

    public synchronized boolean isActive() {
        return !sessionData.isEmpty();
    }

    /** Whether a command waits: the main screen then finds the position before it runs it. */
    public synchronized boolean getStartupRequest() {
        return isActive();
    }

    /** Reads the command's fields into the session and tells the core's listeners. */
    public void handleCommand(String command) {
        Hashtable data = parse(command);
        synchronized (this) {
            sessionData.putAll(data);
        }
        app.postEvent(EVENT_COMMAND, new Object[] { data }, null);
    }

    public void handleSms(Context context, String body) {
        handleCommand(body.startsWith("//") ? body.substring(body.indexOf(':') + 1) : body);
    }

    public synchronized void end() {
        sessionData.clear();
    }

    static Hashtable parse(String command) {
        Hashtable data = new Hashtable();
        String[] pairs = command.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0) {
                data.put(pairs[i].substring(0, eq).trim(), android.net.Uri.decode(pairs[i].substring(eq + 1)));
            }
        }
        return data;
    }

    /** Whether the phone is on a network abroad. */
    public boolean isRoaming() {
        TelephonyManager telephony = (TelephonyManager) app.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.isNetworkRoaming();
    }
}
