/*
 * Holds the map display options a state uses: GPS and camera modes, map lock, maneuver arrow, zoom
 * framing, avatar and polyline modes and the compass, along with an identity string and a camera
 * transit. Every field is set only in a constructor and only read afterwards. The copy constructor
 * lets one set of display options be reused under a new identity and transit, while the other two
 * constructors build the options from scratch.
 */
package com.evridor.navigation.widget.internal;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.map.NavPolyline;

public class MapSettings {
    /**
     * How the map camera frames the routes or the destination when the state is entered.
     */
    public enum ZoomingToAllType {
        ZOOM_NONE, ZOOM_TO_FIT_SINGLE_ROUTE, ZOOMING_FOR_MULTIPLE_ROUTES, ZOOM_TO_POI
    }

    /**
     * Whether the camera of the former state is kept: NONE sets a new one, REMAIN keeps it,
     * TEMPORARY keeps it only until the state is left.
     */
    public enum CameraTransit {
        NONE, REMAIN, TEMPORARY;

        /**
         * True only for REMAIN; TEMPORARY also keeps the former camera but answers false here, so
         * callers check both methods.
         */
        public boolean isRemain() {
            return this == REMAIN;
        }

        public boolean isTemporary() {
            return this == TEMPORARY;
        }
    }

    private final boolean usingNavFixedGps;
    private final boolean usingNavCamera;
    private final boolean mapLocked;
    private final boolean maneuverArrowVisible;
    /**
     * The only field not declared final, though nothing here assigns it after construction.
     */
    private MapSettings.CameraTransit cameraTransit;
    private final MapSettings.ZoomingToAllType zoomingToAllType;
    private final NavigationMap.NavAvatarMode avatarMode;
    private final NavPolyline.NavigationMode navigationMode;
    private final boolean compassEnable;
    /**
     * Null when built by the eight-argument constructor.
     */
    private final String identity;

    /**
     * Takes the eight display options from copy and replaces only identity and transit; copy must
     * not be null, or the first field read throws a NullPointerException. For example, copying a
     * state with mapLocked true under a new identity yields mapLocked true with that identity.
     */
    public MapSettings(MapSettings copy, String inIdentity, MapSettings.CameraTransit transition) {
        this.usingNavFixedGps = copy.usingNavFixedGps;
        this.usingNavCamera = copy.usingNavCamera;
        this.mapLocked = copy.mapLocked;
        this.maneuverArrowVisible = copy.maneuverArrowVisible;
        this.zoomingToAllType = copy.zoomingToAllType;
        this.avatarMode = copy.avatarMode;
        this.navigationMode = copy.navigationMode;
        this.compassEnable = copy.compassEnable;

        this.identity = inIdentity;
        this.cameraTransit = transition;
    }

    /**
     * Same as the ten-argument constructor called with a null identity and CameraTransit.NONE.
     */
    public MapSettings(boolean usingNavFixedGps, boolean usingNavCamera, boolean mapLocked, boolean maneuverArrowVisible,
            MapSettings.ZoomingToAllType zoomingToAllType, NavigationMap.NavAvatarMode avatarMode, NavPolyline.NavigationMode navigationMode, boolean compassEnable) {
        super();
        this.usingNavFixedGps = usingNavFixedGps;
        this.usingNavCamera = usingNavCamera;
        this.mapLocked = mapLocked;
        this.maneuverArrowVisible = maneuverArrowVisible;
        this.zoomingToAllType = zoomingToAllType;
        this.avatarMode = avatarMode;
        this.navigationMode = navigationMode;
        this.compassEnable = compassEnable;

        this.identity = null;
        this.cameraTransit = MapSettings.CameraTransit.NONE;
    }

    public MapSettings(boolean usingNavFixedGps, boolean usingNavCamera, boolean mapLocked, boolean maneuverArrowVisible,
            MapSettings.ZoomingToAllType zoomingToAllType, NavigationMap.NavAvatarMode avatarMode, NavPolyline.NavigationMode navigationMode, boolean compassEnable, String inIdentity, MapSettings.CameraTransit transtion) {
        super();
        this.usingNavFixedGps = usingNavFixedGps;
        this.usingNavCamera = usingNavCamera;
        this.mapLocked = mapLocked;
        this.maneuverArrowVisible = maneuverArrowVisible;
        this.zoomingToAllType = zoomingToAllType;
        this.avatarMode = avatarMode;
        this.navigationMode = navigationMode;
        this.compassEnable = compassEnable;

        this.identity = inIdentity;
        this.cameraTransit = transtion;

    }

    public NavigationMap.NavAvatarMode getAvatarMode() {
        return avatarMode;
    }

    /**
     * Returns the transit exactly as a constructor received it, so it can be null unless the
     * eight-argument constructor was used.
     */
    public MapSettings.CameraTransit getCameraTransit() {
        return cameraTransit;
    }

    public String getIdentity() {
        return identity;
    }

    public MapSettings.ZoomingToAllType getZoomingToAllType() {
        return zoomingToAllType;
    }

    public boolean isCompassEnable() {
        return compassEnable;
    }

    public boolean isManeuverArrowVisible() {
        return maneuverArrowVisible;
    }

    public boolean isMapLocked() {
        return mapLocked;
    }

    public boolean isUsingNavCamera() {
        return usingNavCamera;
    }

    public boolean isUsingNavFixedGps() {
        return usingNavFixedGps;
    }
    
    /**
     * Getter for navigationMode, named differently from the other getters.
     */
    public NavPolyline.NavigationMode polylinesMode() {
        return navigationMode;
    }

}
