/*
 * Declares the map operations the navigation UI drives: drawing routes, maneuver arrows, pins and
 * breadcrumbs, moving, locking and prefetching the camera view, placing the avatar, and converting
 * between map coordinates and screen points. The add methods return handles (NavPolyline,
 * NavBreadCrumb, NavPin). Routes and maneuver arrows are removed by passing their NavPolyline
 * back, while pins and breadcrumbs are cleared by calls that take no argument. Events flow the
 * other way, through NKMapListener and the click listeners that the UI sets.
 */
package com.evridor.navigation.widget;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Point;
import com.evridor.navigation.widget.map.ManeuverArrowParameters;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.map.NavAnimationParameters;
import com.evridor.navigation.widget.map.NavBreadCrumb;
import com.evridor.navigation.widget.map.NavCameraParameters;
import com.evridor.navigation.widget.map.NavDrawBreadCrumbParameters;
import com.evridor.navigation.widget.map.NavGraphic.OnNavMapClickListener;
import com.evridor.navigation.widget.map.NavGraphic.PolylineClickListener;
import com.evridor.navigation.widget.map.NavPin;
import com.evridor.navigation.widget.map.NavPin.OnNavPinClickListener;
import com.evridor.navigation.widget.map.NavPinParameters;
import com.evridor.navigation.widget.map.NavPolyline;

import java.util.List;

/**
 * The map as the navigation UI uses it; the application implements it over its map view.
 */
public interface NavigationMap {

    /** How the avatar is drawn. */
    enum NavAvatarMode {
        NAM_NONE, NAM_MAP_MODE, NAM_NAV_MODE
    }

    /** How a camera animation ended. */
    enum NavAnimationStatus {
        ANIMATION_STATUS_FINISHED, ANIMATION_STATUS_INTERRUPTED
    }

    /**
     * Hears about the map camera, its animations, unlocking by the user and night mode.
     */
    interface NKMapListener {
        void onCameraUpdate(MapCameraParameters cameraParameters);

        void onCameraAnimationDone(int animationId, NavAnimationStatus status);

        void onUnlocked();

        void OnNightModeChanged(boolean nightMode);
    }

    NavBreadCrumb addBreadCrumb(NavDrawBreadCrumbParameters breadcrumbParameters);

    NavPolyline addManeuverArrow(ManeuverArrowParameters maneuverArrowParameters);

    NavPin addPin(NavPinParameters pinParameters);

    /**
     * Both lists are raw, so the compiler does not check their element types. The returned
     * NavPolyline is the handle that is later passed, in an array, to removeRoutes.
     */
    NavPolyline addRoute(List routePoints, List viapointTexts, int polylineHeight);

    void enableReferenceCenter(boolean enable);

    /**
     * The inverse of toScreenLocation: a screen Point goes in and map Coordinates come out.
     */
    Coordinates fromScreenLocation(Point p);

    /**
     * Computes camera parameters for a bounding box without moving the camera; the result has the
     * type that setMapCamera takes.
     */
    MapCameraParameters getCameraByBoundingBox(int zoomLevel, int tilt, BoundingBox boundingBox);

    void lockCameraPosition(boolean lock);

    double metersPerPixel(double latitude);

    /**
     * The fuller overload adds top and right margins, a rotation and polylineHeight, the same
     * height that addRoute takes. Both overloads return the resulting camera parameters.
     */
    MapCameraParameters moveCamera(int zoomLevel, int tilt, int marginTop, int marginRight,
            BoundingBox boundingBox, NavAnimationParameters animParams, int rotation, int polylineHeight);

    MapCameraParameters moveCamera(int zoomLevel, int tilt, BoundingBox boundingBox,
            NavAnimationParameters animParams);

    void prefetch(List points, double maxZoomLevel, double minZoomLevel, float angle);

    void removeAllBreadCrumb();

    void removeManeuverArrow(NavPolyline maneuverArrow);

    /**
     * Takes no handle, unlike the other single-item remove methods, even though addPin returns a
     * NavPin.
     */
    void removePin();

    void removeRoutes(NavPolyline[] navPolylines);

    void setAvatarLocation(Location loc);

    void setAvatarLocationAndCameraPosition(Location loc, NavCameraParameters navCameraParameters,
            NavAnimationParameters navAnimationParameters);

    void setAvatarMode(NavAvatarMode mode);

    void setCompassStateAndPosition(boolean enable, float posX, float posY);

    void setMapCamera(MapCameraParameters mapCameraParameters, NavAnimationParameters navAnimationParameters);

    void setNKMapListener(NKMapListener listener);

    void setNavigationCamera(NavCameraParameters navCameraParameters, NavAnimationParameters navAnimationParameters);

    void setNavigationMode(boolean enable);

    void setOnMapClickListener(OnNavMapClickListener listener);

    void setOnPinClickListener(OnNavPinClickListener listener);

    void setOnPolylineClickListener(PolylineClickListener listener);

    void showDoppler(boolean enable);

    void showTraffic(boolean enable);

    Point toScreenLocation(Coordinates position);
}
