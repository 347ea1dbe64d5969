package com.jalnetec.app.nexgen.manager;

import android.app.Activity;

/**
 * Holds the start screen's controller for the activity that shows it. The engine is given the
 * manager at start; the start screen binds it with {@link #init(Activity)} and lets it go with
 * {@link #release()}.
 */
public class ComponentManager {

    private static ComponentManager instance;

    private StartupController controller;

    public static synchronized ComponentManager getInstance() {
        if (instance == null) {
            instance = new ComponentManager();
        }
        return instance;
    }

    /** Binds a new controller to the start activity. */
    public static void init(Activity activity) {
        getInstance().controller = new StartupController(activity);
    }

    /** Lets the start activity go. */
    public static void release() {
        getInstance().controller = null;
    }

    public StartupController getController() {
        return controller;
    }
}
