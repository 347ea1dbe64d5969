package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.content.Context;

import com.evridor.analytics.AnalyticsService;

/**
 * Run on its own thread at start: configures the analytics service for this start.
 */
class AnalyticsStartupTask implements Runnable {

    final Context context;
    final Activity activity;

    AnalyticsStartupTask(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalyticsService.getInstance().handleConfigAnalyticsEvent(activity);
    }
}
