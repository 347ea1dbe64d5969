package com.jalnetec.nb.analytics.internal.jni;

/** Called back by the native analytics library when it has created a session. */
public abstract class AnalyticsListener {
    public abstract void OnSessionCreated(byte[] sessionId, byte[] sessionData);
}
