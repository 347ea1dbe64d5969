package com.jalnetec.ui.tilemap.android;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.jalnetec.pal.gps.GPSPosition;

/**
 * The location shown on the map (items of type 1, "my location"): one item at a time, centred and
 * with its bubble open when shown; a tap on it goes to the listener.
 */
class LocationLayer extends MapOverlayHandler {

    private static final int TYPE_LOCATION = 1;

    private LocationListener2 listener;

    LocationLayer(TileMapView map) {
        super(map);
    }

    void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    /** The shown location, or null. */
    synchronized Location getLocation() {
        return items.isEmpty() ? null : ((MapBubble) items.get(0)).place.getLocation();
    }

    /** Moves the shown location to a platform fix (nothing shown: nothing to move). */
    synchronized void updateLocation(android.location.Location location) {
        if (!items.isEmpty()) {
            ((MapBubble) items.get(0)).place.getLocation().setLatLon(location.getLatitude(), location.getLongitude());
            refresh();
        }
    }

    /** Shows the location alone, selected, centred, with its bubble; keepTray keeps an open bubble's place. */
    void showLocation(Location location, boolean keepTray) {
        MapBubble item = new MapBubble(true, new Place("", location), null, null, TYPE_LOCATION,
                new android.content.Intent(), -1);
        synchronized (this) {
            items.clear();
        }
        add(item);
        map.setMapCenter((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
        if (!keepTray || map.getSelectedBubble() == null) {
            map.showBubble(item);
        }
    }

    /**
     * Shows a GPS fix as the location; autoClearZoomLevel first brings the map back to the
     * configured largest zoom level, where the fix's surroundings can be read.
     */
    void showGpsPosition(GPSPosition position, boolean autoClearZoomLevel) {
        if (autoClearZoomLevel) {
            map.getRenderer().setZoomLevel(AppContext.getInstance().getMapConfig().getMaxZoomLevel());
        }
        Location location = new Location();
        location.setLatLon(position.getLatitude(), position.getLongitude());
        showLocation(location, false);
    }

    @Override
    void onTap(MapBubble item) {
        if (listener != null) {
            listener.onLocationTapped(item);
        } else {
            super.onTap(item);
        }
    }
}
