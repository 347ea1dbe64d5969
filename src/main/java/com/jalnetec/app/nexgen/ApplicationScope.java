package com.jalnetec.app.nexgen;

import android.app.Application;

/**
 * The application the engine lives in, for the engine's process-wide parts.
 */
public class ApplicationScope {

    private final Application application;

    public ApplicationScope(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
