package com.jalnetec.app.nexgen.about;

/**
 * The about module the app registers with its engine (the settings screen opens the about screen
 * itself, through PreferenceController.showAbout).
 */
public class AboutModule {
    private static AboutModule instance;

    private AboutModule() {
    }

    public static synchronized AboutModule getInstance() {
        if (instance == null) {
            instance = new AboutModule();
        }
        return instance;
    }
}
