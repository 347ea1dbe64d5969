package com.jalnetec.app.nexgen.mapsearch.views.panels;

import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.search.ui.model.Card;

/**
 * The map as the map view states see it: the result pins and their selection, the locate-me
 * button, the popup over a pin and the traffic incident shown on it.
 */
public interface MapPanel {
    void updateLocationButton();

    boolean isPopupVisible();

    void hidePopup();

    void resetPanel();

    /** Puts a traffic incident on the map (the traffic detail's model), and takes it off. */
    void addModel(TrafficIncident model);

    void removeModel(TrafficIncident model);

    void setVisible(boolean visible);

    /** Marks the card's pin as the one the list or the detail stands on. */
    void highlightCard(Card card);

    void refreshSelection();

    /** Takes the result pins off the map. */
    void clear();

    void selectCard(Card card);

    void setGpsEnabled(boolean enabled);

    Pin findPin(Card card);
}
