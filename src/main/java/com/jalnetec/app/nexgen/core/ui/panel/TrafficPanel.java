package com.jalnetec.app.nexgen.core.ui.panel;

/**
 * The sliding panel a map view state holds (BaseState.stateHolder): shown, hidden, opened,
 * expanded and locked by the states as the map view changes.
 */
public interface TrafficPanel {
    void show();

    void hide();

    boolean isShowing();

    boolean isVisible();

    void open();

    void close();

    boolean isOpen();

    void expand();

    void collapse();

    boolean isPinned();

    void enable();

    void disable();

    void enableLayout();

    void disableLayout();

    void showMap();

    void hideMap();

    boolean isMapShown();

    void suspend();

    void resume();
}
