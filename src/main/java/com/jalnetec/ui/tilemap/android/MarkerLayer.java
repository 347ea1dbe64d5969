package com.jalnetec.ui.tilemap.android;

import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;

import java.util.ArrayList;
import java.util.List;

/** The place markers on the map (items of type 0 and 3, and the route's POIs and ends). */
class MarkerLayer extends MapOverlayHandler {

    MarkerLayer(TileMapView map) {
        super(map);
    }

    void addMarker(MapBubble marker) {
        add(marker);
    }

    /** Runs a marker task on the map's thread. */
    void addTask(MarkerAddTask task) {
        map.post(task);
    }

    /** Marks a single location: the markers give way to one at that location. */
    void setLocation(Location location) {
        synchronized (this) {
            items.clear();
        }
        add(new MapBubble(false, new Place("", location), null, null, 0, new android.content.Intent(), 0));
    }

    /**
     * The marker at an index; with getOnlyOne only while it is the only marker. Null when there is
     * no such marker.
     */
    synchronized MapBubble findMarker(int index, boolean getOnlyOne) {
        if (index < 0 || index >= items.size() || (getOnlyOne && items.size() != 1)) {
            return null;
        }
        return (MapBubble) items.get(index);
    }

    /** The places of the markers, in their order. */
    synchronized List getPlaceList() {
        List places = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            places.add(((MapBubble) items.get(i)).place);
        }
        return places;
    }
}
