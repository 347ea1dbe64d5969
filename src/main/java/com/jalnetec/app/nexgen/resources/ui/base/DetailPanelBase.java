package com.jalnetec.app.nexgen.resources.ui.base;

import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.core.ui.panel.TrafficPanel;

/**
 * The panel that shows a traffic incident's details over the map. The map view states also hold
 * it as their sliding panel (TrafficPanel): shown and hidden, opened and closed, its layout taken
 * in and out, and its incident put on the map while it is loaded.
 */
public abstract class DetailPanelBase implements TrafficPanel {

    public abstract void show();

    public abstract void showIncident(TrafficIncident incident, boolean isOffRoute);

    public abstract void setExpanded(boolean expanded);

    public abstract void hide();

    public abstract boolean isOpen();

    public abstract TrafficIncident getIncident();

    public abstract int getAvailableHeight();

    public abstract boolean isExpanded();

    /* the incident as the map's model, while the panel is loaded */
    private boolean loaded;
    private boolean enabled = true;
    private boolean layoutEnabled;
    private boolean mapShown = true;
    private boolean suspended;

    public void load() {
        loaded = true;
    }

    public void unload() {
        loaded = false;
    }

    /** The incident the map shows for the panel, or null while the panel is not loaded. */
    public TrafficIncident getModel() {
        return loaded ? getIncident() : null;
    }

    public void setActive(boolean active) {
        setExpanded(active);
    }

    /* TrafficPanel */

    /** The panel is up from show() to hide(), whether expanded or collapsed. */
    public boolean isShowing() {
        return isOpen();
    }

    public boolean isVisible() {
        return isShowing();
    }

    public void open() {
        if (enabled && !isShowing()) {
            show();
        }
    }

    public void close() {
        if (isShowing()) {
            hide();
        }
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    /** The panel slides; it is never pinned open. */
    public boolean isPinned() {
        return false;
    }

    /** A disabled panel is not opened (open()). */
    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void enableLayout() {
        layoutEnabled = true;
    }

    public void disableLayout() {
        layoutEnabled = false;
    }

    public void showMap() {
        mapShown = true;
    }

    public void hideMap() {
        mapShown = false;
    }

    public boolean isMapShown() {
        return mapShown;
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }
}
