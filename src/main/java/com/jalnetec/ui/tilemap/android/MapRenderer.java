package com.jalnetec.ui.tilemap.android;

import android.graphics.Point;

import com.evridor.common.data.Coordinates;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.nexgen.map2.GeoPoint;
import com.jalnetec.app.nexgen.resources.util.TileMath;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.navigation.RouteInformation;
import com.jalnetec.pal.gps.GPSPosition;

/**
 * Stand-in for the older version's 2D map renderer (its engine isn't in the tree). What the tile
 * map can do itself it does through the map and its layers: zoom (stepped by the zoom animator),
 * centre, markers, the GPS position, the traffic layer's visibility, whether a place is in view.
 * The route, route style, cross hair and render options it is given are kept, not drawn.
 */
public class MapRenderer {

    private final TileMapView map;

    private RouteInformation route;

    private byte[] routeId;

    private int routeStyle;

    private boolean routeVisible;

    private boolean trafficEnabled;

    private GeoPoint crossHair;

    private GPSPosition gpsPosition;

    private int options;

    private boolean windowFocus;

    MapRenderer(TileMapView map) {
        this.map = map;
    }

    private MapOverlayHandler layer(Class type) {
        for (int i = 0; i < map.getLayers().size(); i++) {
            if (type.isInstance(map.getLayers().get(i))) {
                return (MapOverlayHandler) map.getLayers().get(i);
            }
        }
        return null;
    }

    /** Zooms to the level (kept within the configured range); before the first level it is set at once. */
    public void setZoomLevel(int zoomLevel) {
        int min = AppContext.getInstance().getMapConfig().getMinZoomLevel();
        int max = AppContext.getInstance().getMapConfig().getMaxZoomLevel();
        int level = Math.max(min, Math.min(max, zoomLevel));
        if (map.getZoomLevel() == 0) {
            map.setZoomLevel(level);
            map.getSettings().updateZoomBar(level);
            map.startBackgroundLoad();
        } else if (level != getZoomLevel()) {
            map.animator.start(map.getZoomLevel(), level);
        }
    }

    /** The level shown, or the one being zoomed to. */
    public int getZoomLevel() {
        return map.animator.isActive() ? map.animator.getTargetLevel() : map.getZoomLevel();
    }

    /** Applies a finished zoom step and loads the tiles of the new level. */
    public void render() {
        if (map.animator.isActive() && map.animator.isFinished()) {
            int level = map.animator.getTargetLevel();
            map.animator.stop();
            map.setZoomLevel(level);
            map.getSettings().updateZoomBar(level);
            map.startBackgroundLoad();
        }
        map.postInvalidate();
    }

    /** Sets the zoom level at once and centres the map on the point. */
    public void setCenter(double latitude, double longitude, int zoomLevel) {
        map.animator.stop();
        map.setZoomLevel(zoomLevel);
        map.getSettings().updateZoomBar(map.getZoomLevel());
        map.setMapCenter((int) (latitude * 1e6), (int) (longitude * 1e6), true);
        map.startBackgroundLoad();
    }

    public void addBubble(MapBubble bubble) {
        map.addMarker(bubble);
    }

    public void clearBubbles() {
        map.clearPlaces();
    }

    /** The GPS fix the avatar shows; recenter centres the map on it. */
    public void setGpsPosition(GPSPosition position, boolean recenter, boolean hasAccuracy) {
        gpsPosition = position;
        if (recenter) {
            map.setMapCenter((int) (position.getLatitude() * 1e6), (int) (position.getLongitude() * 1e6));
        }
        map.postInvalidate();
    }

    public void clearGps() {
        gpsPosition = null;
        map.clearLocation();
    }

    public void setCrossHair(GeoPoint point) {
        crossHair = point;
    }

    public void removeCrossHair() {
        crossHair = null;
    }

    /** Adds render option flags. */
    public void setOption(int option) {
        options |= option;
    }

    /** Gaining focus loads the tiles in view. */
    public void setWindowFocus(boolean hasFocus) {
        if (hasFocus && !windowFocus) {
            map.startBackgroundLoad();
        }
        windowFocus = hasFocus;
    }

    public void setRoute(RouteInformation route) {
        this.route = route;
    }

    /** Shows (or hides) the route of the id in a route style; null keeps the route set before. */
    public void showRoute(boolean show, byte[] routeId, RouteInformation route, int routeStyle, String label) {
        this.routeId = routeId;
        this.routeStyle = routeStyle;
        if (route != null) {
            this.route = route;
        }
        routeVisible = show;
    }

    public void setRouteVisible(boolean visible) {
        routeVisible = visible;
    }

    /** Shows or hides the traffic layer. */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        layer(TrafficLayer.class).setVisible(enabled);
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void clearTraffic() {
        layer(TrafficLayer.class).clear();
    }

    /** Whether the location lies within the view. */
    public boolean isInView(Location location) {
        Point point = map.getProjection().toPixels(new GeoPoint(location), null);
        return Math.abs(point.x - map.getScrollX()) <= map.getWidth() / 2
                && Math.abs(point.y - map.getScrollY()) <= map.getHeight() / 2;
    }

    /** The place of the open bubble as a POI (its distance from the map centre), or null. */
    public POI getSelectedPoi() {
        MapBubble bubble = map.getSelectedBubble();
        if (bubble == null || bubble.place == null) {
            return null;
        }
        GeoPoint center = map.getCenterGeoPoint();
        return new POI(bubble.place, com.evridor.common.util.LocationUtils.losDistance(center.latitude,
                center.longitude, bubble.place.getLocation().getLatitude(),
                bubble.place.getLocation().getLongitude(), null));
    }

    private boolean gesturesEnabled = true;

    /** Whether finger gestures pan and zoom the map (a tap on an item still opens its bubble). */
    public void setGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    public boolean isGesturesEnabled() {
        return gesturesEnabled;
    }

    /** Whether an item's bubble is open over the map. */
    public boolean isOverlayActive() {
        return map.getSelectedBubble() != null;
    }

    /**
     * Shows the whole route: the largest zoom level at which its points fit in the view, centred on
     * them. A route without points leaves the map as it is.
     */
    public void zoomToRoute(RouteInformation route) {
        double south = 90, north = -90, west = 180, east = -180;
        for (int i = 0; i < route.getManeuverCount(); i++) {
            Coordinates[] line = route.getManeuver(i).getManeuver().getPolyline();
            for (int j = 0; line != null && j < line.length; j++) {
                south = Math.min(south, line[j].getLatitude());
                north = Math.max(north, line[j].getLatitude());
                west = Math.min(west, line[j].getLongitude());
                east = Math.max(east, line[j].getLongitude());
            }
        }
        if (south > north) {
            return;
        }
        this.route = route;
        int offset = AppContext.getInstance().getMapConfig().getTileZoomOffset();
        int level = AppContext.getInstance().getMapConfig().getMaxZoomLevel();
        while (level > AppContext.getInstance().getMapConfig().getMinZoomLevel()) {
            int[] northWest = TileMath.latLonToPixel((int) (north * 1e6), (int) (west * 1e6), level + offset, null);
            int[] southEast = TileMath.latLonToPixel((int) (south * 1e6), (int) (east * 1e6), level + offset, null);
            if (southEast[1] - northWest[1] <= map.getWidth() && southEast[0] - northWest[0] <= map.getHeight()) {
                break;
            }
            level--;
        }
        setCenter((south + north) / 2, (west + east) / 2, level);
    }

    // ---- part route: the route views' traffic incident list

    /** The route whose traffic incidents stand in the data cache under trafficCacheKey. */
    private RouteInformation trafficRoute;

    private int trafficCacheKey = -999;

    /**
     * The data cache key of the traffic incidents on the route shown, each at its point of the route
     * with its distance from the route's start and its delay (stored once a route); -999 without a route.
     */
    public int getTrafficCacheKey() {
        if (route == null || !(route.getRoute() instanceof ltk.sdk.RouteInformationImpl)) {
            return -999;
        }
        if (route != trafficRoute) {
            ltk.sdk.RouteData data = ((ltk.sdk.RouteInformationImpl) route.getRoute()).getRouteData();
            java.util.List events = route.getRoute().getTrafficEvents();
            java.util.Hashtable incidents = new java.util.Hashtable();
            long now = System.currentTimeMillis();
            for (int i = 0; events != null && i < events.size(); i++) {
                com.evridor.common.data.TrafficEvent event = (com.evridor.common.data.TrafficEvent) events.get(i);
                if (event.getType() == com.evridor.common.data.TrafficEvent.TYPE_CONGESTION) {
                    continue;
                }
                com.jalnetec.nb.data.NavLocation location = new com.jalnetec.nb.data.NavLocation();
                double[] point = data.pointAt(event.getStartFromTrip());
                if (point != null) {
                    location.setLatitude(point[0]);
                    location.setLongitude(point[1]);
                }
                incidents.put(Integer.valueOf(incidents.size()), new com.jalnetec.nb.data.TrafficIncidentPOI(
                        new com.jalnetec.nb.data.TrafficIncidentPlace(event.getDescription(), event.getDescription(),
                                event.getSeverity(), now, now + event.getDelay() * 1000L, location),
                        event.getStartFromTrip(), event.getDelay()));
            }
            trafficCacheKey = AppContext.getInstance().getDataCache().store((byte) 15, incidents, (short) 1);
            trafficRoute = route;
        }
        return trafficCacheKey;
    }

    /** The detour compared with the route shown (kept as the route is: this renderer draws no route). */
    private RouteInformation alternativeRoute;

    /**
     * Shows a route and its detour between two places: the route shown and the detour kept, the
     * two places marked with the route's start and end icons, the view fitted to the route.
     */
    public void drawRoutes(com.jalnetec.nb.data.Place start, com.jalnetec.nb.data.Place end, RouteInformation primary,
            RouteInformation alternative) {
        alternativeRoute = alternative;
        clearBubbles();
        android.content.res.Resources resources = AppContext.getInstance().getContext().getResources();
        android.graphics.Bitmap startIcon = android.graphics.BitmapFactory.decodeResource(resources,
                com.vznavigator.Tablet.R.drawable.start_dt);
        android.graphics.Bitmap endIcon = android.graphics.BitmapFactory.decodeResource(resources,
                com.vznavigator.Tablet.R.drawable.end_dt);
        addBubble(new MapBubble(false, start, startIcon, startIcon, 0, null, -1));
        addBubble(new MapBubble(false, end, endIcon, endIcon, 0, null, -1));
        showRoute(true, primary.getRouteID(), primary, 0, null);
        zoomToRoute(primary);
    }
}
