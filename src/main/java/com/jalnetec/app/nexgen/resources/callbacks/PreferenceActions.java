package com.jalnetec.app.nexgen.resources.callbacks;

/**
 * The settings screens and confirmations the engine can open.
 */
public interface PreferenceActions {
    void showPreferenceScreen();

    void showHighwaySigns();

    void showRouteOptions();

    void showEula();

    void showLicense();

    void showAbout();

    void confirmDeleteFavorites();

    void confirmDeleteRecents();

    void showShareSettings();

    /** Where the settings screens read and write the values. */
    void setCallback(PreferenceListener listener);
}
