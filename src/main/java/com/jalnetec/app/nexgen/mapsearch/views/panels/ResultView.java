package com.jalnetec.app.nexgen.mapsearch.views.panels;

/**
 * The search box over the map as the map view states drive it: its message and GPS line, its
 * list of results, its back button, and its life with the screen.
 */
public interface ResultView {
    void setMessage(String message);

    void showMessage(String message);

    void setGpsTracking(boolean tracking);

    void setGpsEnabled(boolean enabled);

    void show();

    void hide();

    boolean isVisible();

    void setVisible(boolean visible);

    void collapse(boolean animate);

    void setExpanded(boolean expanded);

    void resume();

    void pause();

    void setResumed(boolean resumed);

    boolean hasPendingUpdate();

    void applyPendingUpdate();

    boolean isListShown();

    void setListShown(boolean shown);

    void refresh();

    void clear();

    void setBackEnabled(boolean enabled);

    /** Back to the main view's box (no results). */
    void showMain();

    void dismiss();

    boolean isRunning();

    void start();

    void stop();
}
