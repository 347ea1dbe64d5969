package com.jalnetec.nb.analytics;

import ltk.sdk.EventLog;

/** Sends the older screens' analytics through the SDK's event log to the server. */
public final class AnalyticsManager {

    private AnalyticsManager() {
    }

    public static void logFeedback(FeedbackEvent event) {
        EventLog.logFeedback(event.toSdkEvent());
    }
}
