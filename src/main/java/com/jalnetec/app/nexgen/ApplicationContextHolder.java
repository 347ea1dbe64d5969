/*
 * Holds the Application and hands out its application context, which lasts for the process rather
 * than for any one activity.
 */
package com.jalnetec.app.nexgen;

import android.app.Application;
import android.content.Context;

/**
 * Gives the engine the application's Android context.
 */
public class ApplicationContextHolder {

    private final Application application;

    public ApplicationContextHolder(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application.getApplicationContext();
    }
}
